package ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/** Inflates a row layout for an adapter. */
object ViewInflater {

    /** Inflates [layoutId] with [parent]'s context into [container] (attached when [attach]). */
    @JvmStatic
    fun inflate(parent: ViewGroup, layoutId: Int, container: ViewGroup?, attach: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutId, container, attach)
}
