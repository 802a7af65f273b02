package com.calvetec.newsfeedsdk.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.appcompat.widget.AppCompatTextView
import com.calvetec.newsfeedsdk.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Job 74: the cricket page (PWACricketActivity) shows the interest's title and loads its page in
 * the language asked for, then swaps the loader for the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PWACricketActivityTest {

    @Test
    fun cricketPageLoadsTheLinkInTheLanguage() {
        val intent = Intent(RuntimeEnvironment.getApplication(), PWACricketActivity::class.java)
            .putExtra("interest", "Cricket")
            .putExtra("link", "http://127.0.0.1:8643/pwa/cricket?filename=live")
            .putExtra("language", "hi")
        val activity = Robolectric.buildActivity(PWACricketActivity::class.java, intent).apply {
            get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("Cricket", activity.findViewById<AppCompatTextView>(R.id.interest).text.toString())
        val page = activity.findViewById<WebView>(R.id.webView)
        assertEquals("http://127.0.0.1:8643/pwa/cricket?filename=live&language=hi", shadowOf(page).lastLoadedUrl)
        assertEquals(View.VISIBLE, page.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loader).visibility)
    }
}
