package app.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

// we create an adapter that should handle tab positions and acts for view pagers
class FragmentTabAdapter(fm: FragmentManager) :
    FragmentStatePagerAdapter(fm) {
    /**
     * Page order equals insertion order. getItem expects a position below fragments.size.
     */
    val fragments = ArrayList<Fragment>()
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    // this method also provides us the increment in tabs
    fun addFragment(fragment: Fragment) {
        // Each call appends one page at the end and raises getCount by one.
        fragments.add(fragment)
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
