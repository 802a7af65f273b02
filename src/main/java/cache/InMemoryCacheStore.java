package cache;

/**
 * The CacheStore a ListenerRegistry starts with: it keeps nothing beyond the process.
 */
public final class InMemoryCacheStore implements CacheStore {
}
