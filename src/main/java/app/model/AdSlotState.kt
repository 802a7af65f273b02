package app.model

import android.view.View

/** An ad container the feed filled, kept so its ad can be refreshed. */
data class AdSlotState(
    val view: View,
    val position: Int,
    val adUnit: String,
    val refresh: Boolean,
    val screen: String?,
)
