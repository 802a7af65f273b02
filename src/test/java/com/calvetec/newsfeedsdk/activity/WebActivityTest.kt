/*
 * Each test types a query into the web search page through the search helper. It then reads, from
 * the shadow, the URL the web view was told to load. The first test also checks the page's search
 * history and the action the server received. The second checks how an ampersand in the query is
 * escaped.
 */
package com.calvetec.newsfeedsdk.activity

import android.app.Application
import android.view.View
import com.calvetec.newsfeedsdk.R
import android.widget.EditText
import im.delight.android.webview.AdvancedWebView
import newsfeed.NewsFeedRule
import newsfeed.NewsFeedServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The feed's web search page sends a search to Google in its web view, tells the API and
 * keeps it as the newest recent search.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebActivityTest {

    @get:Rule
    val feed = NewsFeedRule()

    /** Types [text] into the search field and taps search. */
    private fun search(text: String): WebActivity {
        val page = feed.themed(WebActivity::class.java).setup().get()
        page.findViewById<EditText>(R.id.hintView).setText(text)
        // The view under the frameLayout id acts as the search button.
        page.findViewById<View>(R.id.frameLayout).performClick()
        return page
    }

    @Test
    fun searchOpensTheEnginePageAndIsKept() {
        val page = search("cricket scores")

        val web = page.findViewById<AdvancedWebView>(R.id.webContainer)
        assertEquals(View.VISIBLE, web.visibility)
        // The query is appended with its space left unescaped.
        assertEquals("https://www.google.com/search?q=cricket scores", shadowOf(web).lastLoadedUrl)
        // The new search sits at index 0, newest first.
        assertEquals("cricket scores", page.searchHistory[0].query)
        feed.await { NewsFeedServer.actions().any { it.get("query").asString == "cricket scores" } }
    }

    @Test
    fun anAmpersandStaysInTheSearch() {
        val page = search("rock & roll")

        val web = page.findViewById<AdvancedWebView>(R.id.webContainer)
        // The ampersand becomes %26, so it stays part of the query instead of starting a new
        // parameter, while the spaces stay unescaped.
        assertEquals("https://www.google.com/search?q=rock %26 roll", shadowOf(web).lastLoadedUrl)
    }
}
