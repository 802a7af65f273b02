/*
 * Drives two menu screens through AppDriver under Robolectric: the feedback form, which checks its
 * subject and message before handing a mail intent to an installed mail app, and the testing
 * screen, which dumps stored prefs.
 */
package com.pellenex.freelivetv.movies

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.EditText
import com.pellenex.freelivetv.movies.ui.menu.FeedbackActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The menu's feedback screen and the prefs dump screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class ShellScreensTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own driver, closed in
     * tearDown.
     */
    private val driver = AppDriver()

    @After
    fun tearDown() = driver.close()

    @Test
    fun feedbackChecksTheFormThenMailsItWithTheTypeInTheSubject() {
        // A mail app is installed
        val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        // Robolectric's package manager resolves nothing for this intent until an activity is
        // registered, so this gives the form a mail app to find.
        shadowOf(driver.app.packageManager).addResolveInfoForIntent(mail, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "mail.app.Compose" }
        })
        val screen = driver.start(Intent(driver.app, FeedbackActivity::class.java).putExtra("TYPE", "FEEDBACK"))
        assertTrue(driver.texts().contains("Feedback"))
        val subject = driver.find("#first_edit_text") as EditText
        val message = driver.find("#second_edit_text") as EditText
        val submit = driver.find("#second_text_view")

        submit.performClick()
        assertEquals("Enter valid subject", subject.error?.toString())
        driver.perform("type #first_edit_text Player")
        driver.perform("type #second_edit_text stops")
        // The subject now passes, but "stops" has 5 characters, under the minimum of 6, so the
        // message gets the error and no activity starts.
        submit.performClick()
        assertEquals("Enter minimum 6 characters", message.error?.toString())
        assertNull(shadowOf(screen).nextStartedActivity)

        // The exact EXTRA_TEXT expected below shows that typing replaces the earlier "stops"
        // rather than appending to it.
        driver.perform("type #second_edit_text It stops after a minute")
        submit.performClick()
        val sent = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, sent.action)
        // The subject extra is the app name plus " Feedback: " plus the typed subject, e.g. "<app
        // name> Feedback: Player".
        assertEquals(screen.getString(R.string.app_name) + " Feedback: Player", sent.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("It stops after a minute", sent.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(screen.isFinishing)
    }

    @Test
    fun thePrefsDumpShowsWhenHomeWasOpened() {
        // HomeActivity writes this on each start
        driver.prefs().edit().putString("119", "1700000000 ==> HomeActivityOpened").commit()
        // The entry is committed synchronously before the screen starts, so the dump can find it;
        // ".ui." is resolved in the app's package.
        driver.perform("start .ui.testingui.TestingActivity")
        assertTrue(driver.texts().any { it.contains("1700000000 ==> HomeActivityOpened") })
    }
}
