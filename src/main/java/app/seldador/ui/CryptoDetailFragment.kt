/*
 * Shows a coin search screen built from the random_post layout. onCreateView binds six required
 * views by hand into binding, which every later method reads. onViewCreated then sets fonts and
 * listeners and requests the coin details. Typing makes SearchTextWatcher kind 0 search with this
 * fragment as the listener, and onSuccess shows the results and appends them to watchList.
 * Clearing the text makes that same watcher show watchList again.
 */
package app.seldador.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.callbacks2.FeedFetchTask
import app.feed.AlertAdapter
import bindings.RandomPostBinding
import com.calvetec.newsfeedsdk.apicalls.CryptoApi
import com.calvetec.newsfeedsdk.apicalls.CryptoSearchListener
import com.calvetec.newsfeedsdk.model.feeds.Card
import com.calvetec.newsfeedsdk.model.feeds.FeedItem
import convertor.ConvertorResponseList

class CryptoDetailFragment : Fragment(), CryptoSearchListener {
    /**
     * Assigned only in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException, so onViewCreated and onPause rely on onCreateView
     * having returned normally.
     */
    lateinit var binding: RandomPostBinding

    var pageKey: Int = 0
    var feedAdapter: FeedFetchTask? = null
    var layoutManager: LinearLayoutManager? = null

    var coinAdapter: AlertAdapter? = null
    var loading: Boolean = false

    /**
     * Grows with every search result that onSuccess receives, and nothing in this class clears it.
     * SearchTextWatcher kind 0 shows it whenever the search text becomes empty.
     */
    val watchList = ArrayList<FeedItem>()
    var searchQuery = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val rootView = inflater.inflate(R.layout.random_post, container, false)
        // Id of the last looked-up view, reported when it is missing
        var i = R.id.backView
        val backView = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.backView)
        // Each lookup runs only after the previous view was found, and i is moved to the next id
        // first, so on failure i names the first missing view. For example, a layout without
        // titleView leaves i at R.id.titleView.
        if (backView != null) {
            i = R.id.titleView
            val titleView = ViewBindings.findChildViewById<AppCompatTextView>(rootView, R.id.titleView)
            if (titleView != null) { 
                i = R.id.progressBar
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(rootView, R.id.progressBar)
                if (progressBar != null) {
                    i = R.id.recyclerView
                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.recyclerView)
                    if (recyclerView != null) {
                        i = R.id.clearView
                        val clearView = ViewBindings.findChildViewById<AppCompatImageView>(rootView, R.id.clearView)
                        if (clearView != null) {
                            i = R.id.searchView
                            val searchView = ViewBindings.findChildViewById<AppCompatEditText>(rootView, R.id.searchView)
                            if (searchView != null) {
                                binding =
                                    RandomPostBinding(
                                        rootView as LinearLayout,
                                        backView,
                                        titleView,
                                        progressBar,
                                        recyclerView,
                                        clearView,
                                        searchView,
                                        7
                                    )
                                val root = binding.root as LinearLayout
                                return root
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its resource name so the exception message names the missing
        // view.
        val missingId = rootView.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }

    override fun onPause() {
        super.onPause()
        // Keeps the soft keyboard from staying open once the fragment leaves the foreground.
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Card.Companion.setFontFamily(binding.titleView as AppCompatTextView)
        Card.Companion.setFontFamily(binding.searchView as AppCompatEditText)
        (binding.backView as AppCompatImageView).setOnClickListener(AlertClickListener(this, 0))

        (binding.contentView as AppCompatImageView).setOnClickListener(AlertClickListener(this, 1))
        
        (binding.searchView as AppCompatEditText).addTextChangedListener(SearchTextWatcher(this, 0))
        

        val uRLEncrypt = CryptoApi()
        val uRLEncrypt1 = "/api/v4/get-crypto-details"
        // Runs on every view creation, so coming back from the back stack requests the details
        // again. The result goes to AlertsLoadCallback.
        uRLEncrypt.getCryptoDetailsEncrypted(uRLEncrypt1, 0, null, null, AlertsLoadCallback(this))
    }

    fun hideKeyboard() {
        try {
            // requireContext throws when the fragment is detached, and binding may be
            // uninitialized. Any such exception is swallowed so that onPause still completes.
            val noInspection = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
            val inputMethodManager = noInspection as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow((binding.searchView as AppCompatEditText).windowToken, 0)
        } catch (ignored: Exception) {
        }

    }

    override fun onSuccess(cryptoResponse: ConvertorResponseList) {
        // Copies id, name, symbol and image from each converter entry, with the entry's image
        // field becoming coinImage.
        val list = cryptoResponse.map {
            FeedItem(coinId = it.coinId, coinName = it.coinName, coinSymbol = it.coinSymbol, coinImage = it.image)
        }
        
        // The adapter is updated only when coinAdapter is set, but watchList grows either way, and
        // repeated results for the same coins are added again.
        coinAdapter?.apply {
            items = list
            notifyDataSetChanged()
        }
        watchList.addAll(list)
    }
}

/** The coin search's binding, under the getter name its helpers call. */
fun CryptoDetailFragment.getBinding(): RandomPostBinding = binding
