package app.model

import com.google.gson.annotations.SerializedName

/** The publishers the user blocked (/api/v4/get-blocked-publishers). */
data class GaldeTecResponse(
    @SerializedName("publishers")
    var galdeTec: List<PublisherDetail> = ArrayList(),
)
