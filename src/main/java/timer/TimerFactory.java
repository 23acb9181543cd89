/*
 * Builds a java.util.Timer with the given daemon flag, naming its thread only when a name is
 * given.
 */
package timer;

import java.util.Timer;

public final class TimerFactory {

    public static Timer createTimer(String name, boolean isDaemon) {
        Timer timer;
        if (name == null) {
            timer = new Timer(isDaemon);
        } else {
            timer = new Timer(name, isDaemon);
        }
        return timer;
    }
}
