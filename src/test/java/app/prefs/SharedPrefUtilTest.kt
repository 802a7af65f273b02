package app.prefs

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedPrefUtilTest {
    @Test
    fun everyNameReachesOneInstanceOverOnePreferencesFile() {
        SharedPrefUtil.init(RuntimeEnvironment.getApplication())
        val first = SharedPrefUtil.getInstance()!!
        assertSame(first, SharedPrefUtil.instance)
        assertSame(first, SharedPrefUtil.sharedPrefUtil)

        // NetworkStatusLiveData replaces it under its other name; the rest of the app sees the new one.
        SharedPrefUtil.sharedPrefUtil = SharedPrefUtil()
        assertSame(SharedPrefUtil.sharedPrefUtil, SharedPrefUtil.getInstance())

        first.putString("COUNTRYCODE", "IN")
        first.putBoolean("SHOW_ADS", false)
        assertEquals("IN", SharedPrefUtil.instance!!.getString("COUNTRYCODE"))
        assertEquals(false, SharedPrefUtil.instance!!.getBoolean("SHOW_ADS", true))
    }
}
