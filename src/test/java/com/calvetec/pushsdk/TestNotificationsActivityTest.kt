/*
 * Drives the push-test screen through AppDriver against BackendServer. The first test checks that
 * a key not in FCM's form is refused with a toast. It then checks that AAAA:test-key is saved to
 * test_fcm_prefs and reaches the server as the push's key. The second test stops the server after
 * saving the key, so the screen reports the failure. Each test starts the backend before the
 * screen, so the base URL pref is written before the activity runs.
 */
package com.calvetec.pushsdk

import android.content.Context
import backend.BackendServer
import com.pellenex.freelivetv.movies.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * The test-push screen takes a server key only in FCM's form, keeps it, and sends the test
 * push through FCM's send: the backend stand-in's, where the LIVE_TV_BASE_URL pref points it.
 */
@RunWith(RobolectricTestRunner::class)
class TestNotificationsActivityTest {
    /**
     * A fresh driver per test; stop() closes its activities and the backend after each one.
     */
    private val driver = AppDriver()

    @After
    fun stop() = driver.close()

    @Test
    fun keyInFcmFormIsKeptAndThePushGoesToFcm() {
        driver.startBackend()
        // Started the way the system's am start does, so the activity must be exported in the
        // manifest or the step throws a SecurityException.
        driver.perform("start com.calvetec.pushsdk.TestNotificationsActivity")

        // Tapped with no key stored, the button brings up the key field that the next steps type
        // into.
        driver.tap("Send a test notification")
        driver.perform("type #etFcmKey my-key")
        driver.tap("Save")
        // A key without the AAAA: form is refused with this toast, and the field stays for a
        // second try.
        assertEquals("Please enter a valid FCM Key", ShadowToast.getTextOfLatestToast())
        driver.perform("type #etFcmKey AAAA:test-key")
        driver.tap("Save")
        // With a key in FCM's form, Save closes the dialog.
        assertEquals(null, driver.dialog())
        val prefs = driver.app.getSharedPreferences("test_fcm_prefs", Context.MODE_PRIVATE)
        assertEquals("AAAA:test-key", prefs.getString("fcm_key", null))

        driver.tap("Send a test notification")
        // The send's answer arrives off the main thread, so the toast is polled for, with the
        // looper idled between checks.
        assertTrue(driver.waitUntil { ShadowToast.getTextOfLatestToast() == "Push sent successfully" })
        // single() also asserts that exactly one push reached the server.
        val push = BackendServer.pushes().single()
        assertEquals("AAAA:test-key", push["key"].asString)
        assertEquals("This is a test notification.", push.getAsJsonObject("data")["message"].asString)
    }

    @Test
    fun aPushThatCannotBeSentSaysSo() {
        driver.startBackend()
        driver.perform("start com.calvetec.pushsdk.TestNotificationsActivity")
        driver.tap("Send a test notification")
        driver.perform("type #etFcmKey AAAA:test-key")
        driver.tap("Save")
        // Stopping the server after the key is saved makes the send fail at the network rather
        // than at the key check.
        BackendServer.stop()

        driver.tap("Send a test notification")

        assertTrue(driver.waitUntil { ShadowToast.getTextOfLatestToast() == "Push failed" })
        assertEquals(null, driver.dialog())
    }
}
