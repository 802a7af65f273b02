package registry;

import X4.PendingFuture;
import X4.ResultSink;
import cache.CacheStore;
import callback.CrashCallback;

/**
 * Swaps in the store that becomes available: a CacheStore replaces the registry's primary store, a
 * CrashCallback its secondary one.
 */
public final class RegistryCallback implements ResultSink {
    private final ListenerRegistry registry;

    public RegistryCallback(ListenerRegistry registry) {
        this.registry = registry;
    }

    @Override
    public void handle(PendingFuture future) {
        Object value = future.get();
        if (value instanceof CacheStore) {
            registry.primaryStore = (CacheStore) value;
        }
        if (value instanceof CrashCallback) {
            registry.secondaryStore = (CrashCallback) value;
        }
    }
}
