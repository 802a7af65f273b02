/*
 * Holds two replaceable stores, volatile so other threads see swaps, and a callback list; the
 * constructor sets all three fields before handing a RegistryCallback wrapping this registry to
 * the given registrar.
 */
package registry;

import cache.CacheStore;
import cache.InMemoryCacheStore;
import callback.CrashCallback;
import integrations.CleverTapPushHandler;

import java.util.ArrayList;

import components.CallbackRegistrar;

public final class ListenerRegistry {
    public volatile CacheStore primaryStore;
    public volatile CrashCallback secondaryStore;
    public final ArrayList callbacks;

    public ListenerRegistry(CallbackRegistrar executor) {
        InMemoryCacheStore store = new InMemoryCacheStore();
        CleverTapPushHandler handler = new CleverTapPushHandler();
        this.primaryStore = store;
        this.callbacks = new ArrayList();
        this.secondaryStore = handler;
        executor.register(new RegistryCallback(this));
    }
}
