/*
 * Shows a bottom sheet asking the user to confirm leaving, optionally with a native ad above its
 * two buttons. onViewCreated finds five required child views and wraps them in a binding. It takes
 * the shared preferences singleton, then either posts an ad task to the ad frame or shows the
 * message text. The buttons get ClickDispatcher kinds 0 and 1, which read this fragment's fields.
 * binding is non-null only between onViewCreated and onDestroyView.
 */
package app.exitdialog

import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import bindings.ActivityUserOttMovSerBinding
import app.home.NotificationRouter
import app.prefs.SharedPrefUtil
import v3.BaseBottomSheetFragment
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.ui.HomeActivity

class ExitDialogFragment : BaseBottomSheetFragment() {
    /**
     * Other classes treat null as a destroyed view; for example, NativeAdListener then releases an
     * ad that finished loading too late.
     */
    var binding: ActivityUserOttMovSerBinding? = null
    var nativeAd: MaxAd? = null
    // The loaded ad's view, shown again when the sheet reopens (ExitAdTask type 13)
    var nativeAdView: MaxNativeAdView? = null
    var rootView: View? = null
    /**
     * The kind-0 click listener notifies this helper's activity only when this field is non-null.
     */
    var adHelper: NotificationRouter? = null
    var adContainer: LinearLayout? = null
    /**
     * Set in onViewCreated; both click listeners and onDestroyView write EXIT_VALUE through it.
     */
    lateinit var sharedPrefUtil: SharedPrefUtil
    /**
     * The kind-1 click listener finishes this activity after dismissing; when it is null, only the
     * sheet closes.
     */
    var homeActivity: HomeActivity? = null
    private val tag = "ExitDialogFragment"

    override fun getTheme() = R.style.BottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_user_ott_mov_ser, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val id = R.id.dialog_btn_exit
        // A missing view throws with its resource name, so a layout lacking any of the five views
        // fails here rather than later.
        val button1 = ViewBindings.findChildViewById<AppCompatButton>(view, id) ?:
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")

        val id2 = R.id.divider3
        val divider3 = ViewBindings.findChildViewById<View>(view, id2) ?:
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id2)}")

        val id3 = R.id.dialog_btn_keep
        val button2 = ViewBindings.findChildViewById<AppCompatButton>(view, id3) ?:
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id3)}")

        val id4 = R.id.exitAdFrame
        val exitAdFrame = ViewBindings.findChildViewById<FrameLayout>(view, id4) ?:
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id4)}")

        val id5 = R.id.text
        val text = ViewBindings.findChildViewById<TextView>(view, id5) ?:
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id5)}")

        val constraintlayout = view as ConstraintLayout?

        binding = ActivityUserOttMovSerBinding(button1, divider3, button2, exitAdFrame, text, 16)

        rootView = view

        // Lazily create the shared preferences singleton
        if (SharedPrefUtil.instance == null) {
            // The second null check inside the lock stops two threads from each creating an
            // instance.
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        val instance = SharedPrefUtil.instance!!
        sharedPrefUtil = instance

        // Show native ad
        val isShowAds = (instance.preferences as SharedPreferences?)!!.getBoolean("SHOW_ADS", true)

        // SHOW_ADS defaults to true, so ads are tried when the key was never written; the message
        // is then hidden and the ad task is queued on the frame.
        if (isShowAds) {
            Log.d(tag, "onViewCreated: ${adContainer?.childCount}")

            (binding!!.messageView as TextView).visibility = View.GONE

            (binding!!.adFrame as FrameLayout).post(ExitAdTask(this, 13))
        } else {
            (binding!!.messageView as TextView).visibility = View.VISIBLE
        }

        (binding!!.primaryButton as AppCompatButton).setOnClickListener(ClickDispatcher(this, 0))

        (binding!!.secondaryButton as AppCompatButton).setOnClickListener(ClickDispatcher(this, 1))
    }

    override fun onDestroyView() {
        // Cleared before super so callbacks that finish late see null and leave the torn-down view
        // alone.
        binding = null
        super.onDestroyView()
        // Reset on every teardown, as both buttons also do, so any way of closing the sheet leaves
        // EXIT_VALUE false.
        sharedPrefUtil.putBoolean("EXIT_VALUE", false)
    }
}
