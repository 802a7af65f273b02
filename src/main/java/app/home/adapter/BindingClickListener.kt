/*
 * Forwards a click to one of four text views on the search activity's binding, choosing the view
 * by the fixed index given at construction.
 */
package app.home.adapter

import android.view.View
import android.widget.TextView
import com.pellenex.freelivetv.movies.ui.search.ElasticSearchActivity

class BindingClickListener(val adapter: HomeAdapter, val index :Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Indexes 0 to 2 pick footerView, emailView and addressView; any other value, negatives
        // included, clicks statusView.
        when (index) {
            0 -> ((adapter.activity as ElasticSearchActivity).binding.footerView as TextView).performClick()
            1 -> ((adapter.activity as ElasticSearchActivity).binding.emailView as TextView).performClick()
            2 -> ((adapter.activity as ElasticSearchActivity).binding.addressView as TextView).performClick()
            else -> ((adapter.activity as ElasticSearchActivity).binding.statusView as TextView).performClick()
        }
    }
}
