/*
 * Single-method function that maps two input values to one result.
 */
package functional;

@FunctionalInterface
public interface BiMapper<T1, T2, R> {
    /**
     * 映射
     */
    R apply(T1 t1, T2 t2);
}
