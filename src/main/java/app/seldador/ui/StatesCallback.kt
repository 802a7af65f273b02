package app.seldador.ui

import app.feed.callbacks.FeedCache
import app.model.CardListResponse

/** The states' answer: kept in FeedCache.stateMap (name to code), then listed by the picker if it is still shown. */
class StatesCallback(private val picker: LocationPickerDialog) : (CardListResponse) -> Unit {
    override fun invoke(response: CardListResponse) {
        for (card in response.cards) {
            for (item in card.items) FeedCache.stateMap[item.state] = item.stateCode
        }
        if (picker.isAdded) picker.loadStates()
    }
}
