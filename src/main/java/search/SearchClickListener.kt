package search

import android.view.View
import com.pellenex.freelivetv.movies.ui.search.SearchActivity

// i selects the action: 0 closes the screen, anything else re-runs the search
class SearchClickListener(val activity: SearchActivity, val i:Int) : View.OnClickListener{
    override fun onClick(p0: View?) {
        when(i){
            0->{
                activity.finish()
            }
            else->{
                // Index 1 comes from the network-error alert's retry tap. It passes false, while
                // the keyboard search action passes true.
                activity.performSearch(activity.binding.searchLayout.text.trim().toString(),false)
            }
        }
    }
}
