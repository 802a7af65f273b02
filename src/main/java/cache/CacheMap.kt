package cache

import java.util.concurrent.ConcurrentHashMap

/** A map several threads may fill as they look things up (its users cast it to the key and value types they keep). */
class CacheMap : ConcurrentHashMap<Any, Any>()
