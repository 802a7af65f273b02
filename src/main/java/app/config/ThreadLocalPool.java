package app.config;

/**
 * Never instantiated; its only effect is the static block run at class load.
 */
public abstract class ThreadLocalPool {

    public static final int ZERO = 0x0;

    static {
        // Allocates four ThreadLocal holders; the array itself is not retained
        final ThreadLocal<?>[] localPools = new ThreadLocal<?>[4];
        for (int i = 0; i < localPools.length; i++) {
            localPools[i] = new ThreadLocal<>();
        }
    }
}
