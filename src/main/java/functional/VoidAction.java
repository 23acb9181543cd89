/*
 * Single-method callback that takes no arguments and returns no value.
 */
package functional;

@FunctionalInterface
public interface VoidAction {

    /**
     * 回调
     */
    void run();
}
