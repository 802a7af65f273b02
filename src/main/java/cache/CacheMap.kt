package cache

import java.util.concurrent.ConcurrentHashMap

/** A map several threads may fill as they look things up. */
class CacheMap<K : Any, V : Any> : ConcurrentHashMap<K, V>()
