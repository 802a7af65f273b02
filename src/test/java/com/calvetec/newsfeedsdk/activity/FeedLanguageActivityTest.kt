/*
 * Follows the language flow end to end. A click handler on a plain host activity starts the
 * language screen, and the recorded intent is replayed into a real FeedLanguageActivity. A
 * language is ticked and saved. The result is then checked in the shared AppState and in the
 * user's details fetched back through ApiCalls. Each step waits on feed.await, because the rows
 * and the save arrive after the call that starts them.
 */
package com.calvetec.newsfeedsdk.activity

import android.app.Application
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.feed.FeedClickHandler
import com.calvetec.newsfeedsdk.R
import android.widget.CheckBox
import android.widget.LinearLayout
import app.feed.callbacks.AppState
import com.calvetec.newsfeedsdk.apicalls.ApiCalls
import com.calvetec.newsfeedsdk.apicalls.UserDetailsCallback
import app.model.FeedUserDetails
import newsfeed.NewsFeedRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The feed's language card opens FeedLanguageActivity with the API's languages; the ones
 * ticked are saved for the user and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedLanguageActivityTest {

    @get:Rule
    val feed = NewsFeedRule()

    @Test
    fun languageCardOpensTheLanguagesWhoseSaveKeepsThem() {
        val host = feed.themed(AppCompatActivity::class.java).setup().get()

        // A click with an empty card list and this tab key starts the language screen, as the next
        // assertion checks; the bare view only supplies the host as context.
        FeedClickHandler(ArrayList(), "for_you", null).onClick(View(host))

        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the host's shadow and replayed below.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(FeedLanguageActivity::class.java.name, intent.component!!.className)
        val page = feed.themed(FeedLanguageActivity::class.java, intent).setup().get()
        val list = page.findViewById<LinearLayout>(R.id.listLayout)
        feed.await { list.childCount > 1 }
        // Every row is cast to CheckBox, so any other child would throw here; the language is
        // matched by the start of its label.
        val hindi = (0 until list.childCount).map { list.getChildAt(it) as CheckBox }.first { it.text.startsWith("Hindi") }
        hindi.isChecked = true

        page.findViewById<View>(R.id.button).performClick()

        feed.await { page.isFinishing }
        assertTrue(AppState.selectedLanguages.any { it.id == "hi" })
        // The callback runs later, so its result is captured in a local and polled.
        var user: FeedUserDetails? = null
        ApiCalls().getUserDetailsEncrypted("/api/v4/user-details", object : UserDetailsCallback {
            override fun onSuccess(userDetails: FeedUserDetails) {
                user = userDetails
            }
        })
        feed.await { user != null }
        // This confirms the save reached the server's user record, not only the in-memory
        // AppState.
        assertTrue(user!!.user!!.languages!!.contains("hi"))
    }
}
