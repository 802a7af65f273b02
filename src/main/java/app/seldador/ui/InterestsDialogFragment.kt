/*
 * Fetches every interest from the API and builds one checkbox per interest. A box starts ticked
 * when its keyId is among AppState.selectedInterests, and selectedInterests follows the boxes as
 * they are toggled. The back and save buttons pass this dialog to InterestsDialogClickListener
 * with kinds 0 and 1.
 */
package app.seldador.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import app.feed.callbacks.AppState
import app.model.Interest
import app.model.InterestResponseModel
import com.calvetec.newsfeedsdk.R
import com.calvetec.newsfeedsdk.apicalls.ApiCalls
import com.calvetec.newsfeedsdk.apicalls.InterestResponseCallback

/**
 * Asks for the user's interests: every interest of the API to tick (the user's ticked), cancel,
 * and save, which wants three when there are more than two to choose from.
 */
class InterestsDialogFragment : DialogFragment() {

    /**
     * Refilled in API order on each answer, and stays empty until the answer arrives.
     */
    val allInterests: ArrayList<Interest> = ArrayList()
    /**
     * Starts as the API's interests already chosen in AppState.
     */
    val selectedInterests: ArrayList<Interest> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.dialog_interests, container, false)
        val list = root.findViewById<LinearLayout>(R.id.listLayout)
        root.findViewById<Button>(R.id.backButton).setOnClickListener(InterestsDialogClickListener(this, 0))
        root.findViewById<Button>(R.id.button).setOnClickListener(InterestsDialogClickListener(this, 1))
        ApiCalls().getInterestsEncrypted("/api/v4/get-interests", object : InterestResponseCallback {
            override fun onSuccess(interestModelResponse: InterestResponseModel) {
                // An answer that arrives after the dialog has left is dropped, since
                // requireContext would throw.
                if (!isAdded) return
                // Matching is by keyId, not by object, so an AppState interest keyed "cricket"
                // ticks the API's own "cricket" entry.
                val chosen = AppState.selectedInterests.map { it.keyId }
                // All three are cleared so that a repeated answer does not duplicate rows or
                // picks.
                allInterests.clear()
                selectedInterests.clear()
                list.removeAllViews()
                for (interest in interestModelResponse.interestList) {
                    allInterests.add(interest)
                    if (interest.keyId in chosen) selectedInterests.add(interest)
                    val box = CheckBox(requireContext())
                    box.text = interest.label ?: interest.keyId
                    box.isChecked = interest.keyId in chosen
                    // The listener is set after isChecked, so the initial tick does not add the
                    // interest a second time.
                    box.setOnCheckedChangeListener { _, checked ->
                        if (checked) selectedInterests.add(interest) else selectedInterests.remove(interest)
                    }
                    list.addView(box)
                }
            }
        })
        return root
    }
}
