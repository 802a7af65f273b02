/*
 * Bottom sheet offering the repostPost, blockPublisher and contactPublisher rows for a post. The
 * dialog opens with its peek height set to the screen height. Each row gets a SheetClickListener
 * with action code 0, 1 or 2, which reads postId, publisherId and contactUrl back from this sheet.
 * Those fields must be set before the view is created, because they decide which rows are shown.
 */
package app.seldador.ui

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.TextView
import com.calvetec.newsfeedsdk.model.feeds.Card
import v3.BaseBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.net.URL

class PostActionsSheet : BaseBottomSheetFragment() {
    public override fun getTheme(): Int = R.style.AppCardBottomSheetDialog
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.AppCardBottomSheetDialog).also {
            // Below API 30 the height comes from the default display's metrics; from API 30 on, it
            // comes from the current window bounds.
            it.behavior.setPeekHeight(if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
                val displayMetrics = DisplayMetrics()
                requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
                displayMetrics.heightPixels
            } else {
                val displayMetrics = requireActivity().windowManager.currentWindowMetrics
                displayMetrics.bounds.height()
            })
        }
    }
    
    var postId: String = ""
    var publisherId: String = ""
    var contactUrl: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.bottom_sheet_contact_option, container, false)
        Card.setFontFamily(rootView.findViewById(2131362254) as TextView)
        Card.setFontFamily(rootView.findViewById(2131362127) as TextView)
        Card.setFontFamily(rootView.findViewById(2131363383) as TextView)
        val contactPublisher = rootView.findViewById(R.id.contactPublisher) as LinearLayout
        val blockPublisher = rootView.findViewById(R.id.blockPublisher) as LinearLayout
        val repostPost = rootView.findViewById(R.id.repostPost) as LinearLayout
        // An empty postId hides the repostPost row, but its click listener is still attached
        // below.
        if (TextUtils.isEmpty(postId)) {
            repostPost.visibility = View.GONE
        } else {
            repostPost.visibility = View.VISIBLE
        }
        repostPost.setOnClickListener(
            SheetClickListener(
                this@PostActionsSheet, 0))
        blockPublisher.setOnClickListener(
            SheetClickListener(
                this@PostActionsSheet, 1))
        // contactUrl counts as a web address if it matches Patterns.WEB_URL. Failing that, it
        // counts if it has an http or https scheme and java.net.URL accepts it. An empty
        // contactUrl leaves the flag false.
        var isWebUrl = false
        if (!TextUtils.isEmpty(contactUrl)) {
            isWebUrl = Patterns.WEB_URL.matcher(contactUrl)
                .matches()
            if (!isWebUrl) {
                var url = contactUrl
                val urlString = "$url"
                if (URLUtil.isNetworkUrl(urlString)) {
                    try {
                        URL(url)
                        isWebUrl = true
                    } catch (e: Exception) {
                    }
                }
            }
        }
        if (isWebUrl) {
            contactPublisher.visibility = View.VISIBLE
        } else {
            contactPublisher.visibility = View.GONE
        }

        contactPublisher.setOnClickListener(
            SheetClickListener(this@PostActionsSheet, 2))
        return rootView
    }
}
