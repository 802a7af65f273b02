package ui.roundcorners

import android.graphics.Path

/**
 * The rounded clip of a round-cornered layout: the path its content is clipped to (rebuilt as a
 * rounded rectangle of the layout's size by RoundRectClipAction 0) and the corner radius.
 */
class ClipPathHolder(@JvmField var radius: Float) {
    @JvmField
    val path: Path = Path()
}
