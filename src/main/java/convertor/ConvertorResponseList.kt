/*
 * Gson model for a top-level JSON array of coin search results; extending ArrayList lets that
 * array deserialize straight into this type.
 */
package convertor

import com.google.gson.annotations.SerializedName

class ConvertorResponseList : ArrayList<ConvertorResponseList.CryptoSearchResponseItem>() {
    /**
     * The defaults give Kotlin a no-argument constructor, which leaves any missing key as an empty
     * string.
     */
    data class CryptoSearchResponseItem(
        @SerializedName("coin_id")
        var coinId: String = "",
        @SerializedName("coin_name")
        var coinName: String = "",
        @SerializedName("coin_symbol")
        var coinSymbol: String = "",
        @SerializedName("image")
        var image: String = ""
    ) {
        /** The coin's symbol, as the coin page compares it. */
        val symbol: String get() = coinSymbol
    }
}
