/*
 * Single-method supplier that returns a value without taking any input.
 */
package functional;

@FunctionalInterface
public interface Provider<T> {

    /**
     * 获取
     */
    T get();
}
