/*
 * Routes a view click to a screen action. The constructor stores a target object and an integer
 * code. onClick picks a branch by the code, casts the target to the type that branch expects, and
 * calls one method on it.
 */
package com.calvetec.newsfeedsdk.model.feeds

import android.view.View
import com.google.android.material.datepicker.p_2
import com.calvetec.newsfeedsdk.activity.AddInterestsActivity
import com.calvetec.newsfeedsdk.activity.ContactPublisherActivity
import com.calvetec.newsfeedsdk.activity.CryptoListActivity
import com.calvetec.newsfeedsdk.activity.FeedInterestsActivity
import com.calvetec.newsfeedsdk.activity.FeedLanguageActivity
import com.calvetec.newsfeedsdk.activity.FeedsActivity
import com.calvetec.newsfeedsdk.activity.PWACricketActivity
import com.calvetec.newsfeedsdk.activity.PWACricketTabsActivity
import com.calvetec.newsfeedsdk.activity.PodcastsCategoryActivity
import com.calvetec.newsfeedsdk.activity.TradingViewActivity

/**
 * Shared click listener; [actionType] selects which action is run on [target].
 */
class ClickActionListener(val target: Any, val actionType: Int) : View.OnClickListener {

    /**
     * The caller must pair each code with a target of the matching type, or the cast throws
     * ClassCastException when the view is clicked.
     */
    override fun onClick(view: View) {
        // Only 3 and 17 to 25 match exactly; any other value, such as 0 or 26, falls to the else
        // branch and treats the target as a TradingViewActivity.
        when (actionType) {
            3 -> {
                (target as p_2).r0()
            }
            17 -> {
                (target as AddInterestsActivity).onBackPressed()
            }
            18 -> {
                (target as ContactPublisherActivity).onBackPressed()
            }
            // Codes 19, 23, 24 and 25 call finish directly, so an onBackPressed override in those
            // activities is not run.
            19 -> {
                (target as CryptoListActivity).finish()
            }
            20 -> {
                (target as FeedInterestsActivity).onBackPressed()
            }
            21 -> {
                (target as FeedLanguageActivity).onBackPressed()
            }
            22 -> {
                (target as FeedsActivity).onBackPressed()
            }
            23 -> {
                (target as PWACricketActivity).finish()
            }
            24 -> {
                (target as PWACricketTabsActivity).finish()
            }
            25 -> {
                (target as PodcastsCategoryActivity).finish()
            }
            else -> {
                (target as TradingViewActivity).onBackPressed()
            }
        }

    }
}
