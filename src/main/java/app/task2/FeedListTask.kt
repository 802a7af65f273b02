package app.task2

import app.model.InterestResponseModel
import app.model.LanguageItem
import app.model.FeedUserDetails
import com.calvetec.newsfeedsdk.customview.NewsFeedList

/**
 * The news-feed list's posted tasks: a loaded interest list (2), user profile (3) or interest
 * source (4) is stored on the list, and what depends on it is loaded again.
 */
class FeedListTask(
    val taskType: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {
    override fun run() {
        when (taskType) {
            2 -> {
                val newsFeedList = target as NewsFeedList
                // The stored interest items feed both reloads, so they are set before languages
                // and interests are loaded.
                newsFeedList.interestItems = payload as ArrayList<LanguageItem>
                NewsFeedList.loadLanguages(newsFeedList)
                NewsFeedList.loadInterests(newsFeedList)
            }
            3 -> {
                val newsFeedList = target as NewsFeedList
                newsFeedList.userProfile = payload as FeedUserDetails
                NewsFeedList.loadLanguages(newsFeedList)
                NewsFeedList.loadInterests(newsFeedList)
            }
            4 -> {
                val newsFeedList = target as NewsFeedList
                newsFeedList.interestSource = payload as InterestResponseModel
                // A new interest source affects only interests, so languages are not reloaded
                // here.
                NewsFeedList.loadInterests(newsFeedList)
            }
        }
    }
}
