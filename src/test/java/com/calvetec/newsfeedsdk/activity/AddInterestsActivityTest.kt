/*
 * Drives the add-interests screen through AppDriver's text commands and taps. It reads the ticked
 * interests from the screen itself before saving. After saving, it reads them from the shared
 * AppState that the save writes to.
 */
package com.calvetec.newsfeedsdk.activity

import android.app.Application
import app.feed.callbacks.AppState
import com.pellenex.freelivetv.movies.AppDriver
import newsfeed.NewsFeedRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The add-interests screen lists the stand-in's interests with the user's ticked; the
 * search narrows them, a tick adds one, and save sends them and closes the screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddInterestsActivityTest {

    @get:Rule
    val feed = NewsFeedRule()

    @Test
    fun searchedInterestIsTickedAndSaved() {
        val driver = AppDriver()
        driver.perform("start com.calvetec.newsfeedsdk.activity.AddInterestsActivity")
        val screen = driver.foreground() as AddInterestsActivity
        // waitUntil returns whether the condition came true, so this assertion fails if the
        // interest list never shows; the selection is read only after that.
        assertTrue(driver.waitUntil { "Entertainment" in driver.texts() })
        // The screen opens with the user's three existing interests ticked, in this order.
        assertEquals(listOf("cricket", "technology", "business"), screen.selected.map { it.keyId })

        driver.perform("type #searchField heal")
        // This is checked without waiting, so the search must narrow the list as the text is
        // typed.
        assertTrue("Entertainment" !in driver.texts())
        driver.tap("Health")
        driver.tap("Save")

        // The save is polled through the AppState flag rather than read once.
        assertTrue(driver.waitUntil { AppState.interestsUpdated })
        assertTrue(screen.isFinishing)
        // The newly ticked interest is appended after the existing ones, not sorted in among them.
        assertEquals(listOf("cricket", "technology", "business", "health"), AppState.selectedInterests.map { it.keyId })
    }
}
