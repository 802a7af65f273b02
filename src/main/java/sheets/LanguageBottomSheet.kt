package sheets

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.activity.FeedInterestsActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Shown over the feed once its languages are saved while no interest is chosen yet, and by the side
 * menu's Language entry (DetailDialog): the feed is made of both, so it leads on to the interests screen.
 */
class LanguageBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.bottom_sheet_feed_language, container, false)
        root.findViewById<Button>(R.id.button).setOnClickListener {
            startActivity(Intent(requireContext(), FeedInterestsActivity::class.java))
            dismiss()
        }
        root.findViewById<Button>(R.id.backButton).setOnClickListener { dismiss() }
        return root
    }
}
