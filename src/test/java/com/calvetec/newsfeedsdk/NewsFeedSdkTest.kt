/*
 * Calls the SDK's ApiCalls and FeedsApi directly against the server that NewsFeedRule manages,
 * with no app screens involved. Each test keeps the callback's result in a local variable, blocks
 * in feed.await with the endpoint's name until that variable is set, and then asserts on it.
 */
package com.calvetec.newsfeedsdk

import android.app.Application
import app.feed.callbacks.AppState
import com.calvetec.newsfeedsdk.apicalls.ApiCalls
import com.calvetec.newsfeedsdk.apicalls.FeedsApi
import com.calvetec.newsfeedsdk.apicalls.FeedsResponseListener
import com.calvetec.newsfeedsdk.apicalls.InterestsCallback
import com.calvetec.newsfeedsdk.apicalls.LanguagesCallback
import com.calvetec.newsfeedsdk.model.feeds.FeedsResponse
import newsfeed.NewsFeedRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The news-feed SDK's own request path against the stand-in server (stubs/newsfeed): the
 * handshake of AuthSocket.init, then sealed requests through ApiCalls / FeedsApi and their answers
 * on the main thread (the feed view's languages, tabs and first page of posts).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsFeedSdkTest {

    @get:Rule
    val feed = NewsFeedRule()

    @Test
    fun languagesComeFromTheStandIn() {
        var languages: List<Any?>? = null
        ApiCalls().getLanguagesEncrypted("/api/v4/get-languages", object : LanguagesCallback {
            override fun onSuccess(languageResponseModel: MutableList<out Any?>) {
                languages = languageResponseModel
            }
        })
        feed.await("get-languages") { languages != null }
        // The server's language list has exactly five entries.
        assertEquals(5, languages!!.size)
    }

    @Test
    fun tabsKeepTheFixedKeysFirst() {
        var tabs: List<String>? = null
        // The second argument lists the fixed keys; the test checks that for_you still comes first
        // in the answer.
        ApiCalls().getInterestsAppWiseEncrypted("/api/v4/get-interests-appwise", "for_you,near_you", object : InterestsCallback {
            override fun onSuccess(interestList: ArrayList<String>) {
                tabs = interestList
            }
        })
        feed.await("get-interests-appwise") { tabs != null }
        assertTrue(tabs!!.isNotEmpty())
        assertEquals("for_you", tabs!!.first())
    }

    @Test
    fun firstFeedPageHasCards() {
        var page: FeedsResponse? = null
        var path = ""
        FeedsApi().getFeedsEncrypted("/api/v4/get-feeds", "in", null, "en", 1, 0L, false, object : FeedsResponseListener {
            override fun onSuccess(feedsResponse: FeedsResponse, url: String, time: Long) {
                path = url
                page = feedsResponse
            }
        })
        feed.await("get-feeds") { page != null }
        // The callback hands back the same path the call was given.
        assertEquals("/api/v4/get-feeds", path)
        assertTrue(page!!.cards.isNotEmpty())
        // The call path also sets AppState.context as a side effect.
        assertTrue(AppState.context != null)
    }
}
