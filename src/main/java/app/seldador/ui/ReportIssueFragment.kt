package app.seldador.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.FeedReportIssueModel
import app.feed.ToggleItemAdapter
import com.calvetec.newsfeedsdk.apicalls.ApiConfig
import com.calvetec.newsfeedsdk.model.feeds.FeedItem

/**
 * Report an issue with a post (the podcast player's report): the configured report reasons to pick one of
 * (ToggleItemAdapter), an "Other" text, Submit and Cancel (ReportDialogClickListener); the report names the post.
 */
class ReportIssueFragment : DialogFragment() {

    /** The dialog's views. */
    class Binding(@JvmField val root: View) {
        @JvmField
        val issues: RecyclerView = root.findViewById(R.id.issues)

        @JvmField
        val otherEditText: EditText = root.findViewById(R.id.otherEditText)
    }

    private var views: Binding? = null

    fun binding(): Binding = views!!

    /** The reported post, where it was shown (type, source) and its id. */
    var feedItem: FeedItem? = null
    var item: FeedItem?
        get() = feedItem
        set(value) { feedItem = value }
    var type: Int = 0
    var source: String = ""
    var postId: String = ""

    /** The picked reason and its id, and the Other text. */
    var selectedIssue: String? = null
    var reportTypeId: String? = null
    var otherIssue: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = Binding(inflater.inflate(R.layout.fragment_report_issue, container, false))
        views = binding
        val adapter = ToggleItemAdapter()
        for ((index, reason) in ApiConfig().getConfigModel(requireContext()).reportPostsText.withIndex()) {
            adapter.items.add(FeedReportIssueModel().apply { title = reason; id = index.toString() })
        }
        adapter.callback = this
        binding.issues.layoutManager = LinearLayoutManager(requireContext())
        binding.issues.adapter = adapter
        binding.root.findViewById<View>(R.id.submitButton).setOnClickListener(ReportDialogClickListener(this, 1))
        binding.root.findViewById<View>(R.id.cancelButton).setOnClickListener(ReportDialogClickListener(this, 0))
        return binding.root
    }

    /** A reason was picked in the list. */
    fun onItemSelected(title: String, id: String) {
        selectedIssue = title
        reportTypeId = id
    }
}
