/*
 * Maps a JSON interest_list array to Interest objects, empty by default.
 */
package app.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InterestResponseModel(
    @SerializedName(value = "interest_list")
    var interestList : List<Interest> = ArrayList()
)
