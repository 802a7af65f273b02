/*
 * Maps a JSON interest_list array of plain strings, empty by default.
 */
package app.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InterestStringResponseModel(
    @SerializedName(value = "interest_list")
    var interestList : List<String> = ArrayList()
)
