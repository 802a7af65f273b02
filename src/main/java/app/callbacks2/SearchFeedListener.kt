/*
 * Receives the responses that fill a SearchFeedView and writes them into the view's fields.
 * Languages, user details and interests each arrive through their own onSuccess, and each one
 * calls SearchFeedView.onDataLoaded, so the view is notified once per response in whatever order
 * they come. Feed pages are restyled for the search layout, appended, interleaved with ad cards
 * and pushed to the adapter.
 */
package app.callbacks2

import app.collections.ArrayUtils
import app.feed.callbacks.AppState
import app.feed.callbacks.MediaType
import com.calvetec.newsfeedsdk.apicalls.UserDetailsCallback
import app.model.InterestResponseModel
import app.model.LanguageItem
import app.model.FeedUserDetails
import com.calvetec.newsfeedsdk.apicalls.AdsHelper
import com.calvetec.newsfeedsdk.apicalls.LanguagesCallback
import com.calvetec.newsfeedsdk.apicalls.InterestResponseCallback
import com.calvetec.newsfeedsdk.apicalls.FeedsResponseListener
import app.callbacks.ReelsPlayerCallback
import com.calvetec.newsfeedsdk.customview.SearchFeedView
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedsResponse
import com.google.android.exoplayer2.ui.StyledPlayerView

class SearchFeedListener(val searchFeedView: SearchFeedView) : LanguagesCallback, UserDetailsCallback, FeedsResponseListener, ReelsPlayerCallback, InterestResponseCallback {
    override fun onSuccess(languageResponseModel: MutableList<out Any?>) {
        searchFeedView.languagesList = languageResponseModel as ArrayList<LanguageItem>
        // The language selection is rebuilt only if user details arrived first. Otherwise
        // AppState.selectedLanguages is left unchanged.
        if (searchFeedView.userDetails != null) {
            val arrayList2 = arrayListOf<LanguageItem>()
            searchFeedView.languagesList!!.forEach {
                // Because the map is keyed by id, a later item with a repeated id replaces the
                // earlier one.
                searchFeedView.languagesMap[it.id] = it
            }
            // Missing or empty user languages still overwrite AppState.selectedLanguages with an
            // empty list.
            if (searchFeedView.userDetails?.user?.languages != null && searchFeedView.userDetails?.user?.languages!!.isNotEmpty()){
                for (item in searchFeedView.languagesMap.values){
                    if (searchFeedView.userDetails?.user?.languages!!.contains(item.id)){
                        arrayList2.add(item)
                    }
                }
            }
            AppState.selectedLanguages = arrayList2
        }
        SearchFeedView.onDataLoaded(searchFeedView)
    }
    override fun onSuccess(userDetails: FeedUserDetails) {
        searchFeedView.userDetails = userDetails
        SearchFeedView.onDataLoaded(searchFeedView)
    }

    override fun onSuccess(getFeedsResponse: FeedsResponse, url: String, t: Long) {
        searchFeedView.hideLoader()
        searchFeedView.timestamp = t
        searchFeedView.feedsUrl = url
        // adPlacement needs at least one element or indexing throws, and every ad offset uses its
        // first value.
        searchFeedView.adPosition = searchFeedView.adPosition + getFeedsResponse.adPlacement[0] // advance ad position by adPlacement
        searchFeedView.pageNo = searchFeedView.pageNo + 1 // keep track of current page number
        for (card: Card in getFeedsResponse.cards) {
            // Only the small-feature type, compared by its lowercased enum name, maps to the small
            // search card.
            if (card.cardType == MediaType.NEWS_SMALL_FEATURE.toString().lowercase()) {
                card.cardType = "search_feed_small"
            }
            else
                card.cardType = "search_feed_big"
            // Assumes every card has at least one item. A null content is skipped by the safe
            // call.
            if (card.items[0].content?.mediaList.isNullOrEmpty()) {
                card.items[0].content?.mediaList = ArrayUtils.asMutableList(arrayOf(""))
            }
            searchFeedView.feedsList.add(card)
        }


        // insert ads in feeds
        if (AdsHelper().checkShowAds(searchFeedView.context)) {
            val adCard = Card()
            adCard.cardType = "ad"
            try {
                // At most two ads are added per page, both the same Card instance. With adPosition
                // 5 after the advance, placement 5 and 10 cards, an ad goes in at 5 (size 11).
                // Then 5+5=10 < 11 puts a second ad at 10, leaving adPosition 10.
                if (searchFeedView.feedsList.size > searchFeedView.adPosition) { // list may be shorter than the ad position
                    searchFeedView.feedsList.add(searchFeedView.adPosition, adCard)
                    searchFeedView.adPosition.toString()
                }
                // This check runs whether or not the first insert happened.
                if (searchFeedView.adPosition + getFeedsResponse.adPlacement[0] < searchFeedView.feedsList.size) {
                    searchFeedView.adPosition = searchFeedView.adPosition + getFeedsResponse.adPlacement[0]
                    searchFeedView.feedsList.add(searchFeedView.adPosition, adCard)
                    searchFeedView.adPosition.toString()
                }
            } catch (e: Exception) {
            }
        }

        // pageNo was already incremented, so pageNo - 1 is the page just appended.
        searchFeedView.feedsAdapter?.updateFeeds(searchFeedView.pageNo - 1, "searchscreen_feed",searchFeedView.feedsList)
    }

    /**
     * YouTube cue events are ignored by this listener.
     */
    override fun onYoutubeCue(
        holder: StyledPlayerView,
        position: Int,
        url: String
    ) {
    }

    override fun onVideoEnded(position: Int, feedId: Long) {
        // This scrolls to the next item when there is one. With 10 items, position 8 scrolls to 9,
        // but position 9 does nothing.
        if (position + 1 < searchFeedView.feedsList.size){
            searchFeedView.recyclerView?.smoothScrollToPosition(position+1)
        }

    }

    override fun onSuccess(interestResponseModel: InterestResponseModel) {
        searchFeedView.interestResponseModel = interestResponseModel
        SearchFeedView.onDataLoaded(searchFeedView)
    }
}
