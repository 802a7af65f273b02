package stream

import com.google.firebase.messaging.s_2
import transforms.TransformMatcher
import transforms.H
import util.convert.ArrayConverter
import util.convert.CharOrEnumConverter
import util.convert.Converter

/**
 * The converters of arrays: characters as one text, any other component type as a comma-separated list
 * converted by the owner's converter of the component (owner: the s_2 matcher that holds this one).
 */
class SourcePosition(@JvmField val owner: s_2, @JvmField val kind: Int) : TransformMatcher {
    override fun match(type: Class<*>): Converter? {
        val component = type.componentType ?: return null
        if (component == Character.TYPE || component == Character::class.java) {
            return CharOrEnumConverter(0, component)
        }
        val element = owner.H(component) ?: return null
        return ArrayConverter(element, component)
    }
}
