package com.calvetec.newsfeedsdk.model.feeds

import android.view.View
import com.facebook.internal.Y_2
import com.facebook.login.i_2
import com.calvetec.newsfeedsdk.activity.AddInterestsActivity
import com.calvetec.newsfeedsdk.activity.FeedInterestsActivity
import com.calvetec.newsfeedsdk.activity.FeedLanguageActivity
import com.calvetec.newsfeedsdk.activity.PWACricketTabsActivity
import com.calvetec.newsfeedsdk.activity.PodcastsCategoryActivity

/**
 * ClickActionListener's kinds 0, 1, 2, 17, 20, 21, 24 and 25, moved here verbatim: a card's click
 * through FeedCardActions (not in the tree), the cancel buttons of Facebook's web and device-login
 * dialogs (R8 merged their lambdas into the SDK's listener) and the back buttons of the interests,
 * language, cricket tabs and podcast category screens (those screens set their own). Nothing in the
 * tree builds these kinds.
 */
class ClickActionListenerOtherParts(val target: Any, val actionType: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                FeedCardActions.handleClick(target as Card, view)
            }
            1 -> {
                (target as Y_2).cancel()
            }
            2 -> {
                (target as i_2).t0()
            }
            17 -> {
                (target as AddInterestsActivity).onBackPressed()
            }
            20 -> {
                (target as FeedInterestsActivity).onBackPressed()
            }
            21 -> {
                (target as FeedLanguageActivity).onBackPressed()
            }
            24 -> {
                (target as PWACricketTabsActivity).finish()
            }
            25 -> {
                (target as PodcastsCategoryActivity).finish()
            }
        }
    }
}
