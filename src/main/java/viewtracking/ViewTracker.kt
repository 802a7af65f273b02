package viewtracking

import java.lang.ref.Reference

/** Tracks the texts a screen shows; it holds its activity weakly. */
interface ViewTracker {
    val activityReference: Reference<*>
}
