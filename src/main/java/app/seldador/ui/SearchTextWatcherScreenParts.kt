package app.seldador.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.newsfeedsdk.activity.AddInterestsActivity
import com.calvetec.newsfeedsdk.activity.PublisherBlockActivity
import java.util.Locale

/**
 * SearchTextWatcher's filters of the screens around the feed, moved here verbatim: kind 5 filters
 * AddInterestsActivity's interests while the text changes; any kind but 0, 1, 2, 5 and 6 filters
 * PublisherBlockActivity's publishers after the change.
 */
class SearchTextWatcherScreenParts(val owner: Any, val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        when (kind) {
            5 -> {
                val productsAdapter = owner as AddInterestsActivity
                // Any failure, such as a null label, leaves the shown items unchanged.
                try {
                    val filtered = productsAdapter.interests.filterTo(ArrayList()) {
                        it.label!!.lowercase(Locale.getDefault()).contains(s.toString().lowercase(Locale.getDefault()))
                    }
                    val interestChooserAdapter = productsAdapter.interestChooserAdapter
                    interestChooserAdapter.items = filtered
                    interestChooserAdapter.notifyDataSetChanged()
                } catch (e: Exception) {
                    
                }

            }
        }
    }
    override fun afterTextChanged(s: Editable?) {
        when (kind) {
            2 -> return
            1 -> return
            6 -> return
            0 -> return
            5 -> return
            else -> {
                // Every kind not listed above is handled as a publisher filter.
                val activity = owner as PublisherBlockActivity
                try {
                    val filtered = activity.publisherList.filterTo(ArrayList()) {
                        // This is a case-insensitive substring match in the default locale. A null
                        // fullname throws and is caught below.
                        it.fullname!!.lowercase(Locale.getDefault()).contains(s.toString().lowercase(Locale.getDefault()))
                    }
                    // An empty match shows the empty view and leaves the adapter's earlier items
                    // in place.
                    if (filtered.isEmpty()) {
                        (activity.binding!!.emptyView as AppCompatTextView).visibility = View.VISIBLE
                        (activity.binding!!.recyclerView as RecyclerView).visibility = View.GONE
                    } else {
                        (activity.binding!!.emptyView as AppCompatTextView).visibility = View.GONE
                        (activity.binding!!.recyclerView as RecyclerView).visibility = View.VISIBLE
                        activity.publisherAdapter?.apply {
                            items = filtered
                            notifyDataSetChanged()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
