package app.prefs

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedPrefUtilTest {
    @Test
    fun theIdentityAFirstStartStoresIsReadAfterTheNextStart() {
        val app = RuntimeEnvironment.getApplication()
        SharedPrefUtil.init(app)
        val first = SharedPrefUtil.getInstance()!!
        // A first start finds no user (the splash then makes one) and the first-user flag unset.
        assertNull(first.getString("USER_ID"))
        assertTrue(first.getBoolean("first_user", true))
        assertEquals(0, first.getInt("count"))
        first.putString("USER_ID", "user-1")
        first.putBoolean("first_user", false)

        // The next start hands in its context again: a new instance over the same preferences file.
        SharedPrefUtil.init(app)
        val next = SharedPrefUtil.getInstance()!!
        assertNotSame(first, next)
        assertEquals("user-1", next.getString("USER_ID"))
        assertFalse(next.getBoolean("first_user", true))

        // NetworkStatusLiveData replaces it under its other name; the rest of the app sees the new one.
        SharedPrefUtil.sharedPrefUtil = SharedPrefUtil()
        assertSame(SharedPrefUtil.sharedPrefUtil, SharedPrefUtil.getInstance())
        assertEquals("user-1", SharedPrefUtil.instance!!.getString("USER_ID"))
    }
}
