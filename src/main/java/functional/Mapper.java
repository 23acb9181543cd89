/*
 * Single-method function that maps one input value to a result.
 */
package functional;

@FunctionalInterface
public interface Mapper<T, R> {

    /**
     * 映射
     */
    R apply(T t);
}
