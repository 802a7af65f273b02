/*
 * Measures elapsed time since this class was first initialized, using the monotonic nanosecond
 * clock.
 */
package app.config;

public abstract class ElapsedClock {

    public static final int ZERO = 0x0;

    public static final long startNanos = System.nanoTime();

    public static long elapsedNanos() {
        return System.nanoTime() - startNanos;
    }

}
