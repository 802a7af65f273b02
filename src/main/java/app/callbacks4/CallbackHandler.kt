/*
 * One class serves as listener for several API calls and screens: the integer kind picks which
 * branch of the shared onSuccess and onFailure runs, and target holds the object that branch casts
 * to and updates. Callers pick a constructor that sets kind and, where needed, target. Each branch
 * then casts target to the activity or JSON object it expects, so a mismatched pair fails with a
 * ClassCastException when the callback arrives. The feeds and podcast callbacks append each page
 * of cards to the screen's adapter and advance its page counter. The interests and languages
 * callbacks clear the stored ad holders and move the user on to the next screen.
 */
package app.callbacks4

import adstore.NativeAdStore
import ads.AdHolder
import app.podcast.AppConfig
import listeners.InterestsResponseListener
import sheets.LanguageBottomSheet
import app.newsfeed.callbacks.ScreenFinishTask
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.newsfeedsdk.activity.FeedInterestsActivity
import com.calvetec.newsfeedsdk.activity.FeedLanguageActivity
import com.calvetec.newsfeedsdk.activity.FeedsActivity
import com.calvetec.newsfeedsdk.activity.PodcastsCategoryActivity
import com.calvetec.newsfeedsdk.activity.PublisherBlockActivity
import com.calvetec.newsfeedsdk.apicalls.ApiResultListener
import com.calvetec.newsfeedsdk.apicalls.FeedCardsResponse
import com.calvetec.newsfeedsdk.apicalls.FeedsResponseListener
import com.calvetec.newsfeedsdk.apicalls.PostImpressionsApi
import com.calvetec.newsfeedsdk.apicalls.ApiCalls
import com.calvetec.newsfeedsdk.apicalls.PodcastResponseListener
import com.calvetec.newsfeedsdk.apicalls.UserApiCall
import com.calvetec.newsfeedsdk.apicalls.BlockApi
import app.model.PublisherDetail
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedsResponse
import org.json.JSONException
import org.json.JSONObject

/**
 * The news feed's API answers and a few screen callbacks, selected by [kind]: 5 the YouTube player
 * parameters (a JSON object, PlayerOptions), 15 the user/token answer (onTokenReceived, onFailure),
 * 17 the interests and 18 the languages saved (onSuccess), 19 a page of the feeds screen, 21 a
 * page of a podcast category, 22 the blocked-publishers screen (showEmptyState). (The media,
 * transport and sign-in library callbacks that shared this class are not kept.)
 */
class CallbackHandler : FeedsResponseListener, PodcastResponseListener, ApiResultListener {

    /**
     * Selects which behaviour the shared callbacks run; set by a constructor and read in onFailure
     * and onSuccess.
     */
    @JvmField
    var kind = 0

    /**
     * The object the active branch works on: a screen activity for most kinds, or the JSONObject
     * of player parameters for kind 5. Every use casts it without a check.
     */
    @JvmField
    var target: Any? = null

    /**
     * Sets only kind; the boolean is not read and target stays null.
     */
    constructor(kind:Int,boolean: Boolean){
        this.kind = kind
    }

    /**
     * General form, pairing a kind with the object its callbacks cast target to, e.g. a
     * FeedsActivity with 19 for the feeds page callback.
     */
    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Fixes kind to 15 and keeps the activity whose base context onTokenReceived and onFailure use
     * to clear impressions; the config argument is not stored.
     */
    constructor(appConfig: AppConfig, activity: Activity) {
        kind = 15
        target = activity
    }

    /**
     * Only kind 5 does extra work here, building the player parameter object in target; every
     * other kind leaves target null.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            5 -> {
                // YouTube player parameters
                val playerVars = JSONObject()
                // target has to be set before any putJsonInt call, since that method casts it to
                // JSONObject.
                target = playerVars
                putJsonInt(0, "autoplay") /* 1= autoplay video */
                putJsonInt(0, "controls")
                putJsonInt(1, "enablejsapi")
                putJsonInt(0, "fs") /* 0= disable full screen */
                // A failed put is rethrown as a RuntimeException, so construction stops instead of
                // leaving a partial parameter set.
                try {
                    playerVars.put("origin", "https://www.youtube.com")
                } catch (e: JSONException) {
                    throw RuntimeException("Illegal JSON value origin: " + "https://www.youtube.com")
                }
                putJsonInt(0, "rel")
                putJsonInt(0, "showinfo")
                putJsonInt(3, "iv_load_policy") /* 3= Video annotations are never shown*/
                putJsonInt(1, "modestbranding")
                putJsonInt(0, "cc_load_policy") /*0= Captions are hidden by default when the video plays */
            }
        }
    }

    /**
     * Writes one integer entry into target, which must already be a JSONObject; a failed put is
     * rethrown naming the key and value, e.g. "Illegal JSON value fs: 0".
     */
    fun putJsonInt(value: Int, name: String) {
        try {
            (target as JSONObject).put(name, value)
        } catch (exception: JSONException) {
            throw RuntimeException("Illegal JSON value $name: $value")
        }
    }

    /**
     * Runs once a token arrives: pushes the user record with the ids and token stored in AppConfig
     * rather than the argument, then loads interests, posts pending impressions and clears them.
     */
    fun onTokenReceived(token: String) {
        UserApiCall().createOrUpdateUserEncrypted(
            "/api/v4/update-user",
            AppConfig.userId,
            AppConfig.appId,
            AppConfig.token
        )
        ApiCalls().getInterestsEncrypted(
            "/api/v4/get-interests",
            InterestsResponseListener()
        )
        // Impressions are posted only when AppConfig holds a context; the clearing below runs
        // either way.
        val context = AppConfig.mContext
        if (context != null) {
            PostImpressionsApi().addPostImpressionsEncrypted(
                "/api/v4/post-impressions",
                context
            )
        }
        // target must be the Activity given to the constructor; any other object fails this cast.
        val baseContext = (target as Activity).baseContext
        PostImpressionsApi().clearImpressions(baseContext)
    }

    /**
     * For kind 15 a failed user update still runs the same follow-up as onTokenReceived, minus the
     * user call; every other kind ignores the failure.
     */
    override fun onFailure() {
        when (kind) {
            15 -> {
                ApiCalls().getInterestsEncrypted(
                    "/api/v4/get-interests",
                    InterestsResponseListener()
                )
                AppConfig.mContext?.let {
                    PostImpressionsApi().addPostImpressionsEncrypted(
                        "/api/v4/post-impressions",
                        it
                    )
                }

                val baseContext = (target as Activity).baseContext
                PostImpressionsApi().clearImpressions(baseContext)
            }
            else->{}
        }
    }

    /**
     * Shared by the interests (17) and languages saves; any kind other than 17 takes the languages
     * branch, so target must be a FeedLanguageActivity there.
     */
    override fun onSuccess() {
        when(kind){
            //Interests success
            17->{
                // Each stored ad holder is cleared before the screen is left; the cast fails if a
                // value is not an AdHolder.
                for (entry in NativeAdStore.adHolders.entries) {
                    (entry.value as AdHolder).clear()
                }
                val activity = target as FeedInterestsActivity
                // Builds a comma-joined list: keyIds 3 and 7 give "3,7" once the trailing comma is
                // cut, and an empty selection stays "".
                var categories =  ""
                for (interest in AppConfig.selectedCategories) {
                    categories += "${interest.keyId},"
                }
                if (categories.endsWith(",")) {
                    categories = categories.substring(0, categories.lastIndex)
                }

                var languages = ""
                for (language in AppConfig.selectedLanguages) {
                    languages += "${language.language},"
                }
                if (languages.endsWith(",")) {
                    languages = languages.substring(0, languages.lastIndex)
                }
                // With no language chosen yet, the language screen opens and this one closes at
                // once with RESULT_OK; otherwise ScreenFinishTask runs on the main thread after
                // 1000 ms with code 15.
                if (AppConfig.selectedLanguages.isEmpty()) {
                    startActivityWithLog(activity, Intent(activity, FeedLanguageActivity::class.java))
                    activity.setResult(Activity.RESULT_OK)
                    activity.finish()
                }else{
                    Handler(Looper.getMainLooper()).postDelayed(
                        ScreenFinishTask(activity, 15),
                        1000
                    )
                }
            }

            //Languages success
            else->{
                for (entry in NativeAdStore.adHolders.entries) {
                    (entry.value as AdHolder).clear()
                }
                val activity = target as FeedLanguageActivity
                var categories =  ""
                for (interest in AppConfig.selectedCategories) {
                    categories += "${interest.keyId},"
                }
                if (categories.endsWith(",")) {
                    categories = categories.substring(0, categories.lastIndex)
                }

                var languages = ""
                for (language in AppConfig.selectedLanguages) {
                    languages += "${language.language},"
                }
                if (languages.endsWith(",")) {
                    languages = languages.substring(0, languages.lastIndex)
                }
                // With no categories, a language bottom sheet is shown on the activity held in
                // AppConfig.mContext and this screen finishes; if that context is not a
                // FragmentActivity or showing fails, the catch still finishes, setting RESULT_OK
                // first.
                if (AppConfig.selectedCategories.isEmpty()) {
                    try {
                        val bottomSheet = LanguageBottomSheet()
                        val supportFragmentManager: FragmentManager =
                            (AppConfig.mContext as FragmentActivity).supportFragmentManager
                        bottomSheet.show(supportFragmentManager, "BottomSheet")
                        activity.finish()
                    }catch (e:Exception){
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                } else {
                    // Otherwise finishing is delayed 1000 ms through ScreenFinishTask with code
                    // 16, posted to the main looper whatever thread calls onSuccess.
                    Handler(Looper.getMainLooper()).postDelayed(
                        ScreenFinishTask(activity, 16),
                        1000
                    )
                }
            }
        }
    }

    /**
     * For the blocked publishers screen: an empty list shows the empty text and layout and hides
     * the list, title, search and action button. A non-empty list leaves the views unchanged, and
     * binding must be non-null.
     */
    fun showEmptyState() {
        val activity = target as PublisherBlockActivity
        if (activity.blockedPublishers.isEmpty()) {
            (activity.binding!!.emptyText as AppCompatTextView).visibility = View.VISIBLE
            (activity.binding!!.recyclerView as RecyclerView).visibility = View.GONE
            (activity.binding!!.titleText as AppCompatTextView).visibility = View.GONE
            (activity.binding!!.searchInput as AppCompatEditText).visibility = View.GONE
            (activity.binding!!.emptyLayout as LinearLayout).visibility = View.VISIBLE
            (activity.binding!!.searchIcon as AppCompatImageView).visibility = View.GONE
            (activity.binding!!.actionButton as AppCompatButton).visibility = View.GONE
        }
    }

    /**
     * A row of the blocked publishers (22): 1 (its unblock text) unblocks the publisher at once, 5
     * (its toggle, while choosing) flips whether it stays blocked.
     */
    fun onItemClick2(action: Int, publisher: PublisherDetail, position: Int, view: View?) {
        // Returns quietly when the screen has no adapter yet.
        val adapter = (target as PublisherBlockActivity).adapter ?: return
        when (action) {
            // Unblocking is handed to a BannerClickListener built with the adapter and the row
            // position.
            1 -> app.feed.BannerClickListener(adapter, position, 0).onClick(view)
            5 -> {
                // Only the row's flag and its redraw change here.
                publisher.isBlocked = !publisher.isBlocked
                adapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * Records url and offset for the next request, then bumps pageNumber before passing pageNumber
     * - 1, so a screen on page 2 files this page under 2 and moves to 3.
     */
    override fun onSuccess(
        getFeedsResponse: FeedsResponse,
        url: String, offset: Long
    ) {
        (target as FeedsActivity).hideLoader()
        (target as FeedsActivity).offset = offset
        (target as FeedsActivity).lastUrl = url;
        (target as FeedsActivity).pageNumber += 1
        // Copies the response cards into a new ArrayList for addCards.
        val cards: ArrayList<Card> = ArrayList()
        cards.addAll(getFeedsResponse.cards)
        (target as FeedsActivity).feedAdapter?.addCards(
            (target as FeedsActivity).pageNumber - 1,
            (target as FeedsActivity).feedType, cards
        )

    }

    /**
     * Same flow for a podcast category, but addCards gets pageNumber before the increment; the
     * numbering matches the feeds callback, so page 0 is added as 0 and the counter then becomes
     * 1.
     */
    override fun onSuccess(podcastResponse: FeedCardsResponse, url: String, offset: Long) {
        (target as PodcastsCategoryActivity).hideLoader()
        (target as PodcastsCategoryActivity).lastUrl = url
        (target as PodcastsCategoryActivity).offset = offset

        val cards = ArrayList(podcastResponse.cards)
        (target as PodcastsCategoryActivity).adapter?.addCards(
            (target as PodcastsCategoryActivity).pageNumber,
            (target as PodcastsCategoryActivity).category, cards
        )
        (target as PodcastsCategoryActivity).pageNumber+=1
    }

    companion object {
        /**
         * Wraps a Bundle as a JSON string with "name" and a "parameters" object holding each
         * bundle key; an empty bundle gives an empty parameters object.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun bundleToJson(bundle: Bundle, name: String): String {
            val obj_str = JSONObject()
            val parameters = JSONObject()
            // Values go in through JSONObject.put with any object; a null value leaves the key
            // out, and a NaN or infinite number throws JSONException to the caller.
            for (key in bundle.keySet()) {
                parameters.put(key, bundle[key])
            }
            obj_str.put("name", name)
            obj_str.put("parameters", parameters)
            return obj_str.toString()
        }

        /**
         * Logs a fixed line, then starts the activity; a null intent is still logged but starts
         * nothing.
         */
        @JvmStatic
        fun startActivityWithLog(context: Context, intent: Intent?) {
            com.safedk.android.utils.Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

}
