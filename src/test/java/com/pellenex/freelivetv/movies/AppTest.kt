/*
 * Checks that the Application built under TestApp has already put itself in AppContext,
 * initialised SharedPrefUtil and opened a session before any activity starts.
 */
package com.pellenex.freelivetv.movies

import androidx.test.core.app.ApplicationProvider
import app.core.AppContext
import app.prefs.SharedPrefUtil
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The process start: what the Application hands on before any screen runs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestApp::class)
class AppTest {
    @Test
    fun startHandsTheContextOnAndOpensASession() {
        // ApplicationProvider returns the App instance itself, so it is typed as App directly.
        val app: App = ApplicationProvider.getApplicationContext()
        assertSame(app, AppContext.context)
        assertNotNull(SharedPrefUtil.getInstance())
        assertNotNull("HomeActivity builds its tabs only with a session", app.session)
    }
}
