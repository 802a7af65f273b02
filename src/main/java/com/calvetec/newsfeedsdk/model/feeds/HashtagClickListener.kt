/*
 * Handles taps on a hashtag topic inside a flexbox layout, and the constructor used decides what a
 * tap does. Topic-first construction sets mode 0, which forwards the tap to Card.onHashtagClick.
 * Layout-first construction sets mode 1, which starts FeedsActivity with the topic as an
 * explore-trends feed, using the layout's own context.
 */
package com.calvetec.newsfeedsdk.model.feeds

import android.content.Context
import android.content.Intent
import android.view.View
import com.calvetec.newsfeedsdk.activity.FeedsActivity
import com.google.android.flexbox.FlexboxLayout
import com.safedk.android.utils.Logger

class HashtagClickListener : View.OnClickListener {
    private var flexboxLayout: FlexboxLayout
    private var topic: String
    // 0: delegate to Card; otherwise open the explore-trends feed for the topic
    private var mode: Int

    constructor(topic: String, flexboxLayout: FlexboxLayout) {
        this.topic = topic
        this.flexboxLayout = flexboxLayout
        this.mode = 0
    }

    /**
     * Takes the same parameters as the other constructor in reverse order, and that order alone
     * selects mode 1.
     */
    constructor(flexboxLayout: FlexboxLayout, topic: String) {
        this.topic = topic
        this.flexboxLayout = flexboxLayout
        this.mode = 1
    }

    override fun onClick(view: View) {
        when (mode) {
            0 -> Card.onHashtagClick(topic, flexboxLayout, view)
            else -> {
                // Any mode other than 0 lands here, though only 0 and 1 are ever assigned.
                val intent =
                    Intent(
                        flexboxLayout.context,
                        FeedsActivity::class.java
                    ).apply {
                        putExtra("tag", topic)
                        putExtra("feed_type", "explore_trends")
                        putExtra("post_source", "explore_trends")
                        putExtra("interest", "hashtagActivity")
                    }
                startActivitySafely(flexboxLayout.context, intent)
            }
        }
    }

    companion object {
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

}
