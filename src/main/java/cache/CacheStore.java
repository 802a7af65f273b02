package cache;

/**
 * A store that ListenerRegistry holds and may swap.
 */
public interface CacheStore {
}
