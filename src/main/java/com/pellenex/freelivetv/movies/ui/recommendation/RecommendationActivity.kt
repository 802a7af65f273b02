/*
 * Shows a details screen that hosts an EmailInputFragment. onCreate inflates and checks the layout
 * and sets it as content. It then gets the shared preferences singleton and reads the "username"
 * and "usermail" intent extras plus the stored "COUNTRY" value. These are logged as a
 * "detailsPage" analytics event and handed to the fragment. The fragment is created and committed
 * only on a fresh start; after recreation the restored instance is refilled instead.
 */
package com.pellenex.freelivetv.movies.ui.recommendation

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBindings
import com.pellenex.freelivetv.movies.R
import app.prefs.SharedPrefUtil
import app.recommendation.EmailInputFragment
import app.analytics.AnalyticsLogger

class RecommendationActivity : AppCompatActivity() {
    private lateinit var sharedPrefUtil: SharedPrefUtil

    /**
     * Replaces whatever is in fragmentContainer and records the change on the back stack; onCreate
     * calls it only when no fragment was restored.
     */
    fun replaceFragment(fragment: Fragment) {
        with(supportFragmentManager.beginTransaction()) {
            replace(R.id.fragmentContainer, fragment, null)
            addToBackStack(null)
            commit()
        }
    }

    /**
     * Ends the activity outright, so back never pops the back stack entry that replaceFragment
     * adds.
     */
    override fun onBackPressed() {
        finish()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558482, null, false)

        // Each required child must exist; the first missing one aborts with its resource name
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        findRequiredView<FrameLayout>(R.id.fragmentContainer)
        // The inflated root is itself the ConstraintLayout; the cast throws if the layout's root
        // is any other type.
        val root = view as ConstraintLayout
        findRequiredView<Group>(2131363152)
        findRequiredView<TextView>(2131363865)

        setContentView(root)

        // Create the shared preferences singleton on first use
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil = SharedPrefUtil.instance!!

        var titleText = intent.getStringExtra("username")
        var mailText = intent.getStringExtra("usermail")
        var subtitleText = sharedPrefUtil.getString("COUNTRY")
        Log.d("166__2","${titleText} mail: ${mailText} location: ${subtitleText}")



        val bundle = Bundle()
        bundle.putString("name", titleText)
        bundle.putString("location", subtitleText)
        bundle.putString("mail", mailText)
        AnalyticsLogger.logEvent("detailsPage", false, bundle)

        // Turns a possibly null preference value into a non-null String for the fragment; a null
        // would become the text "null".
        subtitleText = subtitleText.toString()
        // After recreation the fragment manager has already restored the fragment; reuse it
        val restoredFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        val fragmentParam = restoredFragment as? EmailInputFragment ?: EmailInputFragment()
        // Both extras are required: a missing "username" or "usermail" throws here.
        fragmentParam.title = titleText!!
        fragmentParam.email= mailText!!
        fragmentParam.subtitle = subtitleText
        // The fragment holds a reference back to this activity.
        fragmentParam.recommendationActivity = this
        // A restored fragment is already attached, so only a newly created one is committed.
        if (restoredFragment == null) {
            replaceFragment(fragmentParam)
        }
    }
}
