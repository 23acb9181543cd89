/*
 * Single-method callback that consumes one value and returns nothing.
 */
package functional;

@FunctionalInterface
public interface Acceptor<T> {

    /**
     * 接受
     */
    void accept(T t);
}
