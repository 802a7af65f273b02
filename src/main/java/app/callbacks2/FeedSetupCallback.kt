/*
 * Turns the ordered interest keys from the SDK into the NewsFeedList's tab items and their
 * fragments, then moves to the interest named by the app's launch intent. onSuccess first rebuilds
 * languageItems. If exactly one key resolves, it mounts a single fragment straight into the
 * fragment container; in every case it also builds one pager fragment per item. With a user
 * profile and interest source, the start index is written into the shared positionRef, appending a
 * cached interest if needed. Later UI work is posted to the main looper: InterestListInitializer
 * with codes 1 and 0, and a delayed ScrollToPositionTask.
 */
package app.callbacks2

import android.content.ContextWrapper
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.seldador.ui.CricketFeedFragment
import app.seldador.ui.CricketPWAFragment
import app.seldador.ui.CryptoFeedFragment
import app.seldador.ui.FeedFragment
import app.seldador.ui.PodcastFragment
import app.feed.callbacks.AppState
import app.feed.callbacks.FeedCache
import app.model.Interest
import app.podcast.AppConfig
import util.StringUtils
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.apicalls.InterestsCallback
import com.calvetec.newsfeedsdk.customview.NewsFeedList
import kotlin.jvm.internal.Ref

/**
 * interestsEmpty is passed unchanged to every FeedFragment built here, and positionRef is the
 * caller's shared slot for the selected pager index, written here and handed to
 * ScrollToPositionTask.
 */
class FeedSetupCallback(
    private val feedList: NewsFeedList,
    private val interestsEmpty: Boolean,
    private val positionRef: Ref.IntRef
) : InterestsCallback {

    override fun onSuccess(interestList: ArrayList<String>) {
        // A fresh list on every call, so items from an earlier result never carry over; the
        // fragment list is rebuilt the same way further down.
        feedList.languageItems = ArrayList()
        var i = 0
        for (key in interestList) {
            // Each key is tried on its own, so an exception while resolving one key is swallowed
            // and the loop goes on with the next.
            try {
                // The three built-in keys get fixed items with no PWA link; "podcast" becomes
                // keyId "podcasts", which is the value the fragment switches below test for.
                when (key) {
                    "for_you" -> feedList.languageItems.add(
                        Interest("For You", "for_you", null, false)
                    )

                    "near_you" -> feedList.languageItems.add(
                        Interest("Near You", "near_you", null, false)
                    )

                    "podcast" -> feedList.languageItems.add(
                        Interest("Podcasts", "podcasts", null, false)
                    )

                    else -> if (feedList.interestsByKey.containsKey(key)) {
                        // Keys known in interestsByKey win; otherwise the first pinned item with
                        // the same keyId is used, and a key found in neither is dropped, so
                        // languageItems can end up shorter than interestList.
                        feedList.languageItems.add(feedList.interestsByKey[key]!!)
                    } else {
                        for (pInterest in feedList.pinnedItems) {
                            if (pInterest.keyId == key) {
                                feedList.languageItems.add(pInterest)
                                break
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
        // A single interest is shown as a standalone fragment instead of the pager
        if (interestList.size == 1 && feedList.languageItems.isNotEmpty()) {
            try {
                val interest = feedList.languageItems
                feedList.viewPager?.visibility = View.GONE
                feedList.fragmentContainer?.visibility = View.VISIBLE
                // Accepts a view whose context wraps a FragmentActivity as well as one whose
                // context is the activity itself; any other context makes a cast throw, and the
                // catch skips the single-fragment setup.
                val activity =
                    if ((feedList.context as ContextWrapper).baseContext is FragmentActivity) (feedList.context as ContextWrapper).baseContext as FragmentActivity else feedList.context as FragmentActivity
                var fragment: Fragment?
                when (interest[0].keyId) {
                    "crypto" -> {
                        fragment = CryptoFeedFragment()
                    }

                    "cricket" -> {
                        // The cricket fragment takes its PWA link from the cached cricket
                        // interest, falling back to an empty string when that link is null.
                        val pwaLink = FeedCache.interestCache["cricket"]!!.pwaLink ?: ""
                        fragment = CricketFeedFragment()
                        fragment.setPwaLink(pwaLink)
                    }

                    "podcasts" -> {
                        fragment = PodcastFragment()
                    }

                    else -> {
                        run {
                            // Without a PWA link the interest gets a native FeedFragment at
                            // position 0 whose interest list holds only this one item; with a link
                            // it is shown through CricketPWAFragment given the link and keyId.
                            if (interest[0].pwaLink.isNullOrEmpty()) run {
                                val keyId = interest[0].keyId!!
                                val callback =
                                    FeedDataCallback(feedList, 0)

                                fragment = FeedFragment()
                                val args = Bundle()
                                args.putString("SELECTED_INTEREST", keyId)
                                args.putInt("CURRENT_POSITION", 0)
                                args.putParcelableArrayList(
                                    "INTERESTS_LIST",
                                    interest
                                )
                                args.putBoolean(
                                    "SELECTED_INTERESTS_EMPTY",
                                    interestsEmpty
                                )
                                args.putParcelable(
                                    "USER_OBJECT",
                                    null
                                )
                                fragment!!.arguments = args
                                (fragment as FeedFragment).setCallback(callback)
                            } else {
                                val pwaLink = interest[0].pwaLink!!
                                val key = interest[0].keyId!!
                                fragment = CricketPWAFragment()
                                (fragment as CricketPWAFragment).setPwaLink(pwaLink)
                                (fragment as CricketPWAFragment).setKeyId(key)
                            }
                        }
                    }
                }
                val transaction = activity.supportFragmentManager.beginTransaction()
                transaction.replace(R.id.fragment_container, fragment!!, null)
                transaction.disallowAddToBackStack()
                // replace swaps out whatever the container held, no back-stack entry is kept so
                // Back does not restore earlier content, and commitAllowingStateLoss lets the
                // commit run even after the activity has saved its state.
                transaction.commitAllowingStateLoss()
                // The list and menu button are hidden as well, leaving only the single fragment
                // visible.
                feedList.recyclerView?.visibility = View.GONE
                feedList.menuButton?.visibility = View.GONE
            } catch (e: Exception) {
            }
        }
        // Start-position handling needs both a user profile and an interest source; without them
        // positionRef is left untouched in this block.
        if (feedList.userProfile != null && feedList.interestSource != null) {
            // Resolve the start position from the launch intent, adding the requested interest if it is missing
            try {
                if (AppConfig.launchIntent != null && !AppConfig.launchIntent!!.getBooleanExtra(
                        "isForYou",
                        false
                    ) && AppConfig.launchIntent!!.hasExtra(
                        "short_video"
                    ) && AppConfig.launchIntent!!.getStringExtra("short_video") == "false"
                ) run {
                    positionRef.element = NewsFeedList.indexOfInterest(
                        AppConfig.launchIntent!!.getStringExtra("interests")!!,
                        feedList.languageItems
                    )
                    if (positionRef.element == -1) run {
                        val interestsCache = FeedCache.interestCache
                        if (interestsCache.containsKey(
                                AppConfig.launchIntent!!.getStringExtra("interests")
                            )
                        ) run {
                            val interest = interestsCache[AppConfig.launchIntent!!.getStringExtra(
                                "interests"
                            )]
                            if (interest != null) {
                                feedList.languageItems.add(interest)
                            }
                        }
                        // An absent interest makes the position the last index: with three items
                        // and a cached match, the match is appended at index 3 and the position is
                        // 3; with no cached match, the position is 2, the last existing item.
                        positionRef.element = feedList.languageItems.size - 1
                    }
                } else run {
                    if (AppConfig.launchIntent != null && AppConfig.launchIntent!!.hasExtra("page")) run {
                        if (StringUtils.startsWith(
                                AppConfig.launchIntent!!.getStringExtra("page")!!,
                                "SDK://feed"
                            ) || StringUtils.startsWith(
                                AppConfig.launchIntent!!.getStringExtra("page")!!,
                                "SDK://podcastHome"
                            ) || StringUtils.startsWith(
                                AppConfig.launchIntent!!.getStringExtra("page")!!,
                                "SDK://cryptoHome"
                            ) || StringUtils.startsWith(
                                AppConfig.launchIntent!!.getStringExtra("page")!!,
                                "SDK://cricketHome"
                            )
                        ) run {
                            positionRef.element = NewsFeedList.indexOfInterest(
                                AppConfig.launchIntent!!.getStringExtra("category")!!,
                                feedList.languageItems
                            )
                            // Same append-then-point-at-last rule as the interests case, keyed by
                            // the "category" extra.
                            if (positionRef.element == -1) run {
                                val interestsCache = FeedCache.interestCache
                                if (interestsCache.containsKey(
                                        AppConfig.launchIntent!!.getStringExtra("category")
                                    )
                                ) run {
                                    val interest =
                                        interestsCache[AppConfig.launchIntent!!.getStringExtra(
                                            "category"
                                        )]
                                    if (interest != null) {
                                        feedList.languageItems.add(interest)
                                    }
                                }
                                positionRef.element = feedList.languageItems.size - 1
                            }
                        }
                    }
                }
            } catch (e: Exception) {
            }
            // Posted rather than run inline, so InterestListInitializer with code 1 runs later on
            // the main thread; an exception above, such as a missing extra hit by !!, is swallowed
            // and leaves positionRef as it was when thrown.
            Handler(Looper.getMainLooper())
                .post(InterestListInitializer(feedList, 1))
        }
        // interest is the same list object as languageItems, including any interest appended from
        // the cache, so that item also gets a fragment.
        val interest = feedList.languageItems
        // Non-empty saved interests from AppState take precedence over the interest source's list
        // as the list handed to each FeedFragment.
        val savedInterests: List<Interest?>? =
            if (!AppState.savedInterests.isNullOrEmpty()) run {
                AppState.savedInterests
            } else {
                feedList.interestSource?.interestList
            }
        feedList.fragments = ArrayList<Fragment>()
        // i tracks the index in languageItems and is passed as CURRENT_POSITION; it advances for
        // every item, including one that adds no fragment.
        i = 0
        for (interest1 in interest) {
            // Fragments are added in languageItems order, using the same keyId switch as the
            // single-interest case.
            when (interest1.keyId) {
                "crypto" -> {
                    feedList.fragments
                        .add(CryptoFeedFragment())
                }

                "cricket" -> {
                    feedList.fragments
                        .add(
                            CricketFeedFragment().apply {
                                setPwaLink(
                                    FeedCache.interestCache["cricket"]!!.pwaLink ?: ""
                                )
                            }
                        )
                }

                "podcasts" -> {
                    feedList.fragments
                        .add(PodcastFragment())
                }

                else -> run {
                    if (interest1.pwaLink.isNullOrEmpty()) run {
                        val keyId = interest1.keyId!!
                        val list =
                            if (savedInterests != null && !savedInterests.isEmpty()) run {
                                savedInterests as ArrayList<Interest?>
                            } else run {
                                interest
                            }
                        val callback = FeedDataCallback(feedList, 5)
                        val user = feedList.userProfile?.user
                        val fragment = FeedFragment()
                        val args = Bundle()
                        args.putString("SELECTED_INTEREST", keyId)
                        args.putInt("CURRENT_POSITION", i)
                        args.putParcelableArrayList("INTERESTS_LIST", list)
                        args.putBoolean("SELECTED_INTERESTS_EMPTY", interestsEmpty)
                        // USER_OBJECT is null when the profile holds no user.
                        args.putParcelable("USER_OBJECT", user)
                        fragment.arguments = args
                        fragment.setCallback(callback)
                        feedList.fragments
                            .add(fragment)
                    } else run {
                        val keyId = interest1.keyId
                        // A PWA item with a null keyId is skipped and adds no fragment.
                        if (keyId != null) {
                            val pwaLink = interest1.pwaLink!!
                            feedList.fragments
                                .add(
                                    CricketPWAFragment()
                                        .apply {
                                            setPwaLink(pwaLink)
                                            setKeyId(keyId)
                                        }
                                )
                        }
                    }
                }
            }
            i++
        }
        // Code 0 marks this post-build initialization, distinct from the code 1 post made during
        // start-position handling.
        Handler(Looper.getMainLooper())
            .post(InterestListInitializer(feedList, 0))
        // The listener is registered after the fragment list is filled, and a new one is added on
        // every call.
        feedList.viewPager?.registerOnPageChangeCallback(PageChangeListener(feedList))
        // Jump to the interest requested by the launch intent
        try {
            // This pass drops the isForYou check used earlier and recomputes the index, so an
            // interest appended from the cache is now found at its new position.
            if (AppConfig.launchIntent != null && AppConfig.launchIntent!!.hasExtra("short_video") &&
                AppConfig.launchIntent!!.getStringExtra("short_video") == "false"
            ) {
                positionRef.element = NewsFeedList.indexOfInterest(
                    AppConfig.launchIntent!!.getStringExtra("interests")!!,
                    feedList.languageItems
                )
                // The offscreen limit is position + 1 so every page from index 0 up to the target
                // stays created; for position 3 the limit is 4.
                feedList.viewPager?.setOffscreenPageLimit(positionRef.element + 1)
                feedList.viewPager?.setCurrentItem(positionRef.element)
                // ScrollToPositionTask reads the shared positionRef one second later on the main
                // thread; mode 0 is used for the interests path and 1 for the category path.
                Handler(Looper.getMainLooper()).postDelayed(
                    ScrollToPositionTask(feedList, positionRef, 0),
                    1000
                )
            } else {
                if (AppConfig.launchIntent != null && AppConfig.launchIntent!!.hasExtra("page")) {
                    if (StringUtils.startsWith(
                            AppConfig.launchIntent!!.getStringExtra("page")!!,
                            "SDK://feed"
                        ) || StringUtils.startsWith(
                            AppConfig.launchIntent!!.getStringExtra("page")!!,
                            "SDK://podcastHome"
                        ) || StringUtils.startsWith(
                            AppConfig.launchIntent!!.getStringExtra("page")!!,
                            "SDK://cryptoHome"
                        ) || StringUtils.startsWith(
                            AppConfig.launchIntent!!.getStringExtra("page")!!,
                            "SDK://cricketHome"
                        )
                    ) {
                        // The category path mirrors the interests path, with the same offscreen
                        // limit rule and a delayed scroll.
                        positionRef.element = NewsFeedList.indexOfInterest(
                            AppConfig.launchIntent!!.getStringExtra("category")!!,
                            feedList.languageItems
                        )
                        feedList.viewPager?.setOffscreenPageLimit(positionRef.element + 1)
                        feedList.viewPager?.setCurrentItem(positionRef.element)
                        Handler(Looper.getMainLooper()).postDelayed(
                            ScrollToPositionTask(
                                feedList,
                                positionRef,
                                1
                            ), 1000
                        )
                    }
                }
            }
        } catch (e: java.lang.Exception) {
        }
    }
}
