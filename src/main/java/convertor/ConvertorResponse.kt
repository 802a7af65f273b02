/*
 * Gson model that reads a JSON "cards" array as untyped elements.
 */
package convertor

import com.google.gson.annotations.SerializedName

data class ConvertorResponse(
    @SerializedName("cards")
    val cards: List<Any>
)
