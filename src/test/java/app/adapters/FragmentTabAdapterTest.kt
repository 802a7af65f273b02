/*
 * Checks that FragmentTabAdapter counts its added pages and returns each at the index of its
 * addition order.
 */
package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FragmentTabAdapterTest {
    @Test
    fun pagesFollowTheOrderTheyWereAdded() {
        // A set-up activity supplies a real fragment manager for the adapter's constructor.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val adapter = FragmentTabAdapter(activity.supportFragmentManager)
        val first = Fragment()
        val second = Fragment()
        adapter.addFragment(first)
        adapter.addFragment(second)
        assertEquals(2, adapter.count)
        // assertSame checks identity: getItem must return the very instance that was added, not an
        // equal or new fragment.
        assertSame(first, adapter.getItem(0))
        assertSame(second, adapter.getItem(1))
    }
}
