/*
 * Handles taps on the detail screen's header. The id given at construction picks the behavior: id
 * 0 leaves the screen, and any other id switches between title mode and search mode. The owner's
 * loading flag records which mode is showing, so each tap flips it and updates the adapter, title,
 * search input and icon together.
 */
package app.seldador.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.podcast.AppConfig
import com.calvetec.newsfeedsdk.R

/**
 * One instance serves one clickable view, and id never changes for that instance, so every tap on
 * the view takes the same branch.
 */
class AlertClickListener(
    private val owner: CryptoDetailFragment,
    private val id: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (id) {
            0 -> {
                // The keyboard is hidden before any navigation, in both cases where an activity is
                // present.
                owner.hideKeyboard()
                val activity = AppConfig.alertActivity
                if (activity != null) {
                    // An empty back stack finishes the activity.
                    // Nothing happens when AppConfig.alertActivity is null.
                    val backStack = activity.supportFragmentManager.backStackEntryCount
                    if (backStack > 0) {
                        activity.onBackPressed()
                    } else {
                        activity.finish()
                    }
                }
            }
            else -> {
                // When loading is true, search mode is showing. This branch leaves it and points
                // the adapter back at the owner's watch list, so the list shows the watched coins
                // again.
                if (owner.loading) {
                    owner.loading = false
                    owner.hideKeyboard()
                    owner.coinAdapter?.apply {
                        dataSet = owner.watchList
                        notifyDataSetChanged()
                    }
                    owner.getBinding().searchInput.visibility = View.GONE
                    owner.getBinding().titleText.visibility = View.VISIBLE
                    owner.getBinding().searchIcon.setImageResource(R.drawable.bg_alert_close)
                } else {
                    owner.loading = true
                    owner.getBinding().titleText.visibility = View.GONE
                    owner.getBinding().searchInput.visibility = View.VISIBLE
                    owner.getBinding().searchIcon.setImageResource(R.drawable.bg_alert_mag)
                    // Focus is requested before the soft keyboard is forced, so typed input goes
                    // to the search field. If either call throws, search mode stays visible
                    // without the keyboard.
                    try {
                        owner.getBinding().searchInput.requestFocus()
                        @Suppress("DEPRECATION")
                        (owner.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).toggleSoftInput(
                            InputMethodManager.SHOW_FORCED,
                            0
                        )
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }
}
