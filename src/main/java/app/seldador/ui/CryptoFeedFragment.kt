package app.seldador.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.apicalls.CryptoApi

/**
 * The crypto tab of the feed ("SDK://cryptoHome"): the first page of crypto cards is requested
 * when the view is created (FirstPageCallback builds the adapter and the scroll listener), and
 * later pages by the scroll listener (FeedFetchTask type 2, answered by CardsLoadCallback).
 */
class CryptoFeedFragment : Fragment() {

    /** The fragment's views: the card list and the loader shown before the first page. */
    class Binding(@JvmField val root: View) {
        @JvmField
        val feedList: RecyclerView = root.findViewById(R.id.feedList)

        @JvmField
        val progressBar: ProgressBar = root.findViewById(R.id.progressBar)
    }

    lateinit var binding: Binding

    /** The page state: the next page number to ask for, the last URL and its reposPostId. */
    var pageNumber: Int = 1
    val pageNo: Int
        get() = pageNumber
    var url: String = ""
    var offset: Long = 0L
    var loading: Boolean = false

    /** The cache key of this tab's cards. */
    var coinId: String = "crypto_home"

    var adapter: RecyclerView.Adapter<*>? = null
    var layoutManager: RecyclerView.LayoutManager? = null
    var scrollListener: RecyclerView.OnScrollListener? = null

    /** The cards whose impression this tab recorded already (AdLoadListener). */
    val shownCards: HashMap<String, Boolean> = HashMap()

    fun stopLoading() {
        loading = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.fragment_crypto_feed, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        loading = true
        CryptoApi().getCryptoHomeEncrypted(
            "/api/v4/get-crypto-home",
            pageNumber,
            null,
            FirstPageCallback(
                this,
                requireContext().getSharedPreferences("postImpressions", Context.MODE_PRIVATE),
                requireContext().getSharedPreferences("postIdsDb", Context.MODE_PRIVATE)
            )
        )
    }
}
