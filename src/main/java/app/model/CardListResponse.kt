/*
 * Gson model of a response: an ads flag and cards, each holding a type string and a list of state
 * and state-code pairs.
 */
package app.model

import com.google.gson.annotations.SerializedName

/**
 * All properties have defaults, so Kotlin also emits a no-argument constructor and keys missing
 * from the JSON keep these values.
 */
data class CardListResponse(
    @SerializedName("are_ads_enabled")
    var areAdsEnabled: Boolean = false,
    @SerializedName("cards")
    var cards: List<Card> = emptyList(),
) {
    data class Card(
        @SerializedName("card_type")
        var cardType: String = "",
        @SerializedName("items")
        var items: List<StateItem> = emptyList(),
    ) {
        data class StateItem(
            @SerializedName("state")
            var state: String = "",
            @SerializedName("state_code")
            var stateCode: String = "",
        ) {
            override fun toString(): String {
                return "Item(state=$state, stateCode=$stateCode)"
            }
        }

        override fun toString(): String {
            return "Card(cardType=$cardType, items=$items)"
        }
    }

    override fun toString(): String {
        return "StateListResponse(areAdsEnabled=$areAdsEnabled, cards=$cards)"
    }
}
