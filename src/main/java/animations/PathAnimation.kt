package animations

/** Animates a mask's path through its keyframes. */
class PathAnimation(val keyframes: List<*>)
