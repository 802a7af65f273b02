package masks

/** One mask of an animation layer: the path it cuts and how opaque it is. */
class MaskSpec(val path: Shape, val opacity: Opacity) {
    /** The mask's path, one keyframe per change. */
    class Shape(val keyframes: List<*>)

    /** The mask's opacity, one keyframe per change. */
    class Opacity(val keyframes: List<*>) {
        fun createAnimation(): Any = keyframes
    }
}
