package com.pellenex.freelivetv.movies.ui.newsfeed

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.calvetec.newsfeedsdk.customview.NewsFeedList
import com.pellenex.freelivetv.movies.R

/** Shows the news-feed SDK's feed (its NewsFeedList view) on a screen of its own. */
class NewsFeedActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_news_feed)
    }

    override fun onResume() {
        super.onResume()
        findViewById<NewsFeedList>(R.id.news_feed_list).refreshIfInterestsUpdated()
    }
}
