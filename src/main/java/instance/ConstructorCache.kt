package instance

import java.lang.reflect.Constructor
import java.util.concurrent.ConcurrentHashMap

/** The no-argument constructors already looked up, by class, shared by everything that makes instances. */
class ConstructorCache {
    @JvmField
    val constructors: MutableMap<Class<*>, Constructor<*>> = ConcurrentHashMap()
}
