/*
 * Routes the keyboard action key of a text field to the screen chosen by i. The two search screens
 * run their search with the trimmed field text, and the web screen passes the action on as a click
 * on its frame layout. Only the web branch reports the event as handled.
 */
package search

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.calvetec.newsfeedsdk.activity.WebActivity
import com.pellenex.freelivetv.movies.ui.search.ElasticSearchActivity
import com.pellenex.freelivetv.movies.ui.search.SearchActivity

// i selects the hosting screen: 0 elastic search, 1 search, anything else the web screen
class EditorActionListener(
    val activity: AppCompatActivity,
    val i: Int
) : TextView.OnEditorActionListener {
    /**
     * The cast in each branch throws ClassCastException if activity is not the screen type that i
     * selects.
     */
    override fun onEditorAction(textView: TextView?, index: Int, keyEvent: KeyEvent?): Boolean {
        var value = false
        when(i){
            0->{
                (activity as ElasticSearchActivity).run {
                    if (index == EditorInfo.IME_ACTION_SEARCH) {
                        performSearch(binding.closeView.text.trim().toString())
                    }
                }
            }
            1->{
                (activity as SearchActivity).run {
                    if (index == EditorInfo.IME_ACTION_SEARCH) {
                        performSearch(binding.searchLayout.text.trim().toString(),true)
                    }
                }
            }
            else->{
                (activity as WebActivity).run {
                    // Returning true consumes the action, so the keyboard skips its default
                    // handling; both search branches return false.
                    if (index == EditorInfo.IME_ACTION_SEARCH || index == EditorInfo.IME_ACTION_DONE) {
                        binding?.frameLayout?.performClick();
                        value=true
                    }
                }
            }
        }
        return value
    }
}
