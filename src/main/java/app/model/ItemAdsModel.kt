/*
 * Carries ad settings from JSON: an admob_id string and two display flags, empty or false unless
 * sent.
 */
package app.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ItemAdsModel(
    @SerializedName(value = "admob_id")
    val admobId: String = "",
    @SerializedName(value = "showAdmob")
    val showAdmob: Boolean = false,
    @SerializedName(value = "showPrivate")
    val showPrivate: Boolean = false
)
