/*
 * Builds a menu screen shaped by two stored flags: is_user_logged_in picks the logout or sign-in
 * icon and label, and when false hides six optional views; SHOW_ADS either sizes an ad container
 * and starts a native ad load or hides that container. Each MenuClickListener index from 0 to 11
 * is attached to exactly one view. onResume re-enables views, and onLoggedOut, reached through
 * LoggedOutListener, updates the screen and the stored flag from a logout status. onCreate must
 * run first, since the other methods use the lateinit binding and preferences helper.
 */
package com.pellenex.freelivetv.movies.ui.menu

import web.WebUtils
import app.binding.GridCellsBinding
import app.exitdialog.NativeAdListener
import core.LoggedOutListener
import app.prefs.SharedPrefUtil
import app.ui.click.MenuClickListener
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.google.firebase.auth.FirebaseAuth

class MenuActivity : AppCompatActivity(), LoggedOutListener {

    lateinit var binding: GridCellsBinding
    val dataHolder = WebUtils(19)
    private lateinit var sharedPrefUtil: SharedPrefUtil
    var nativeAd: MaxAd? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflate the layout and look up its views, failing on the first one that is missing
        val root = layoutInflater.inflate(2131558454, null, false)
        // Throws on the first absent view, naming its resource; returning Nothing lets it end each
        // elvis below.
        fun missing(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        val firstView = ViewBindings.findChildViewById<View>(root, 2131362113) ?: missing(2131362113)
        val editText = ViewBindings.findChildViewById<EditText>(root, 2131362114) ?: missing(2131362114)
        val firstLayout = ViewBindings.findChildViewById<LinearLayout>(root, 2131362115) ?: missing(2131362115)
        val firstImage = ViewBindings.findChildViewById<ImageView>(root, 2131362215) ?: missing(2131362215)
        // Lookups whose result is dropped still throw through missing when the view is absent.
        ViewBindings.findChildViewById<TextView>(root, 2131362325) ?: missing(2131362325)
        val secondLayout = ViewBindings.findChildViewById<LinearLayout>(root, 2131362484) ?: missing(2131362484)
        ViewBindings.findChildViewById<TextView>(root, 2131362489) ?: missing(2131362489)
        val thirdLayout = ViewBindings.findChildViewById<LinearLayout>(root, 2131362496) ?: missing(2131362496)
        val fourthLayout = ViewBindings.findChildViewById<LinearLayout>(root, 2131362575) ?: missing(2131362575)
        val secondView = ViewBindings.findChildViewById<View>(root, 2131362576) ?: missing(2131362576)
        val fifthLayout = ViewBindings.findChildViewById<LinearLayout>(root, 2131362625) ?: missing(2131362625)
        val sixthLayout = ViewBindings.findChildViewById<LinearLayout>(root, 2131362778) ?: missing(2131362778)
        val thirdView = ViewBindings.findChildViewById<View>(root, 2131362779) ?: missing(2131362779)
        ViewBindings.findChildViewById<TextView>(root, 2131362846) ?: missing(2131362846)
        val secondImage = ViewBindings.findChildViewById<ImageView>(root, 2131362884) ?: missing(2131362884)
        val seventhLayout = ViewBindings.findChildViewById<LinearLayout>(root, 2131362885) ?: missing(2131362885)
        val firstText = ViewBindings.findChildViewById<TextView>(root, 2131362886) ?: missing(2131362886)
        val adFrame = ViewBindings.findChildViewById<FrameLayout>(root, 2131363033) ?: missing(2131363033)
        val eighthLayout = ViewBindings.findChildViewById<LinearLayout>(root, 2131363188) ?: missing(2131363188)
        val fourthView = ViewBindings.findChildViewById<View>(root, 2131363189) ?: missing(2131363189)
        val ninthLayout = ViewBindings.findChildViewById<LinearLayout>(root, 2131363217) ?: missing(2131363217)
        val fifthView = ViewBindings.findChildViewById<View>(root, 2131363218) ?: missing(2131363218)
        ViewBindings.findChildViewById<TextView>(root, 2131363248) ?: missing(2131363248)
        val tenthLayout = ViewBindings.findChildViewById<LinearLayout>(root, 2131363298) ?: missing(2131363298)
        val eleventhLayout = ViewBindings.findChildViewById<LinearLayout>(root, 2131363336) ?: missing(2131363336)
        val secondText = ViewBindings.findChildViewById<TextView>(root, 2131363442) ?: missing(2131363442)
        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        val rootLayout = root as LinearLayout
        binding = GridCellsBinding(rootLayout, firstView, editText, firstLayout, firstImage, secondLayout,
            thirdLayout, fourthLayout, secondView, fifthLayout, sixthLayout, thirdView, secondImage,
            seventhLayout, firstText, adFrame, eighthLayout, fourthView, ninthLayout, fifthView,
            tenthLayout, eleventhLayout, secondText)
        setContentView(rootLayout)

        // Lazily create the shared preferences singleton
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil = SharedPrefUtil.instance!!

        binding!!.firstIcon.setOnClickListener(MenuClickListener(this, 0))
        binding!!.centerLayout.setOnClickListener(MenuClickListener(this, 5))

        // A missing key reads as false, so the screen starts in the signed-out state until
        // something stores true.
        val isUserLoggedIn: Boolean = sharedPrefUtil.preferences!!.getBoolean("is_user_logged_in", false)
        if (isUserLoggedIn){
            binding!!.secondIcon.setImageResource(com.pellenex.freelivetv.movies.R.drawable.ic_logout)
            binding!!.leadText.text = getString(com.pellenex.freelivetv.movies.R.string.txt_logout)
        }else{
            hideOptionalViews()
            binding!!.secondIcon.setImageResource(com.pellenex.freelivetv.movies.R.drawable.ic_login_svgrepo_com)
            binding!!.leadText.text = getString(com.pellenex.freelivetv.movies.R.string.txt_sign_in)
        }
        // leftLayout is hidden whichever branch ran above.
        binding!!.leftLayout.visibility = View.GONE

        // The default is true, so the ad path runs unless the flag was stored as false.
        val isShowAds: Boolean = sharedPrefUtil.preferences!!.getBoolean("SHOW_ADS", true)
        if (isShowAds) {
            // The ad container gets full width and the medium_height dimension before loading
            // starts, so its size is set before any ad arrives.
            val height = resources.getDimensionPixelSize(com.pellenex.freelivetv.movies.R.dimen.medium_height)
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            binding!!.thirteenthDivider.layoutParams = layoutParams
            val nativeUnitId = getString(com.pellenex.freelivetv.movies.R.string.app_native_id)
            val nativeAdLoader = MaxNativeAdLoader(nativeUnitId, this)
            // The listener receives this activity, the loader and the index 1, and is attached
            // before loadAd so no load callback can reach the loader without it.
            nativeAdLoader.setNativeAdListener(NativeAdListener(this, nativeAdLoader, 1))
            nativeAdLoader.loadAd()
        }
        else{
            // GONE takes the container out of the layout, so it neither shows nor takes space.
            binding!!.thirteenthDivider.visibility = View.GONE
        }

        binding!!.trailText.setOnClickListener(MenuClickListener(this, 6))
        binding!!.eighthDivider.setOnClickListener(MenuClickListener(this, 7))
        binding!!.rightLayout.setOnClickListener(MenuClickListener(this, 8))
        binding!!.seventhDivider.setOnClickListener(MenuClickListener(this, 9))
        binding!!.sixthDivider.setOnClickListener(MenuClickListener(this, 10))

        binding!!.twelfthDivider.setOnClickListener(MenuClickListener(this, 11))

        // ninthDivider, fifthDivider and tenthDivider are among the views hideOptionalViews sets
        // to GONE, and a GONE view gets no clicks, so their listeners fire only while those views
        // are shown.
        binding!!.eleventhDivider.setOnClickListener(MenuClickListener(this, 1))
        binding!!.ninthDivider.setOnClickListener(MenuClickListener(this, 2))
        binding!!.fifthDivider.setOnClickListener(MenuClickListener(this, 3))
        binding!!.tenthDivider.setOnClickListener(MenuClickListener(this, 4))
    }

    override fun onResume() {
        super.onResume()
        Log.d("999__M", "onResume")
        // Every resume sets these seven views back to enabled, whatever state they were in when
        // the activity left the foreground; eighthDivider is also re-enabled by both branches of
        // onLoggedOut.
        binding!!.rightLayout.isEnabled = true
        binding!!.centerLayout.isEnabled = true
        binding!!.eighthDivider.isEnabled = true
        binding!!.seventhDivider.isEnabled = true
        binding!!.sixthDivider.isEnabled = true
        binding!!.eleventhDivider.isEnabled = true
        binding!!.twelfthDivider.isEnabled = true
    }

    /**
     * Reading the lateinit field before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    fun getSharedPref(): SharedPrefUtil {
        return sharedPrefUtil!!
    }

    /**
     * Runs at start when the stored flag is false and after a logout with a true status; the six
     * views become GONE, and no code in this class sets them visible again, so they return only
     * through a new onCreate with the flag true.
     */
    fun hideOptionalViews() {
        binding!!.ninthDivider.visibility = View.GONE
        binding!!.thirdDivider.visibility = View.GONE
        binding!!.tenthDivider.visibility = View.GONE
        binding!!.fourthDivider.visibility = View.GONE
        binding!!.fifthDivider.visibility = View.GONE
        binding!!.firstDivider.visibility = View.GONE
    }

    /**
     * A true status hides the optional views, stores the logged-out flag so the next onCreate
     * starts signed out, swaps the icon and label to sign-in and signs out of FirebaseAuth; either
     * status re-enables eighthDivider.
     */
    override fun onLoggedOut(status: Boolean) {
        if (status) {
            binding!!.eighthDivider.isEnabled = true
            hideOptionalViews()
            Toast.makeText(this, "Logged out successfully", Toast.LENGTH_SHORT).show()
            sharedPrefUtil.saveBoolean("is_user_logged_in", false)
            binding!!.secondIcon.setImageResource(com.pellenex.freelivetv.movies.R.drawable.ic_login_svgrepo_com)
            binding!!.leadText.text = getString(com.pellenex.freelivetv.movies.R.string.txt_sign_in)
            val auth = FirebaseAuth.getInstance()
            auth.signOut()
        } else {
            binding!!.eighthDivider.isEnabled = true
        }
    }

    companion object {
        const val NO_VALUE:Int = 0
    }
}
