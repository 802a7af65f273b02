package bindings

import android.widget.LinearLayout

/**
 * The cricket tabs screen's views (PWACricketTabsActivity looks each one up): the back button, the
 * progress shown until the tabs arrive, the tab strip and the pager of the tabs' pages.
 */
class ActivityPwaCricketTabsBinding(
    @JvmField val root: LinearLayout,
    @JvmField val backButton: Any,
    @JvmField val progressBar: Any,
    @JvmField val tabsList: Any,
    @JvmField val pager: Any,
    @Suppress("UNUSED_PARAMETER") kind: Int,
)
