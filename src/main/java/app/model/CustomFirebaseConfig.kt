package app.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so a no-argument constructor exists and any JSON key missing from
 * the config keeps its default value.
 */
data class CustomFirebaseConfig(
    @SerializedName("feed_native_ad_interval")
    val feedNativeAdInterval: Long = 60,
    @SerializedName("searchSticky")
    val searchSticky: AdapterItemCallback = AdapterItemCallback(),
    @SerializedName("socket_series")
    val socketSeries: String = "",
)
