package xml

import com.google.common.reflect.A_2
import instance.ConstructorCache

/** What the XML reading shares: the constructor cache and the transforms (an A_2 of kind 29). */
class XmlSupport(@JvmField val constructorCache: ConstructorCache, @JvmField val transforms: A_2)
