/*
 * Routes taps on the menu screen to the action for each entry, chosen by the index given to the
 * listener when it is built. Most entries start another activity. Some first disable their own
 * layout in the binding and log a "Top_Bar" analytics event that names the entry. Other entries
 * open the privacy policy in a Custom Tab, save a new base URL, show a logout sheet or the login
 * screen depending on a stored flag, or show the rating dialog. Stored values are read and written
 * through the sharedPref extension declared at the end of the file.
 */
package app.ui.click

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import app.analytics.AnalyticsLogger
import app.prefs.LogoutBottomSheet
import app.prefs.RatingDialog
import web.WebUtils
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.ui.favourites.FavouritesActivity
import com.pellenex.freelivetv.movies.ui.language.LanguageActivity
import com.pellenex.freelivetv.movies.ui.login.LoginActivity
import com.pellenex.freelivetv.movies.ui.menu.FeedbackActivity
import com.pellenex.freelivetv.movies.ui.menu.MenuActivity
import com.pellenex.freelivetv.movies.ui.recommendation.GenreSelectActivity
import com.pellenex.freelivetv.movies.ui.recommendation.MovieRecommendationActivity
import com.pellenex.freelivetv.movies.ui.recommendation.OttSelectActivity

/**
 * Click handler for the entries of [MenuActivity]; [index] selects the menu entry.
 */
class MenuClickListener(val activity: MenuActivity, val index: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // Indexes 0 to 10 each have their own branch. Any other value, such as 11 or -1, falls to
        // the rating dialog in the else branch.
        when (index) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                (activity.binding.eleventhDivider as LinearLayout).isEnabled = false

                // Each event is logged under the name "Top_Bar" with a "Top_BarClicked" parameter
                // holding the entry's label. The same pattern is repeated for Favourite, Feedback,
                // Help and Rate the app.
                val eventBundle = Bundle()
                eventBundle.putString("Top_BarClicked", "Privacy Policy")
                AnalyticsLogger.logEvent("Top_Bar", true, eventBundle)

                val urlString = activity.getString(R.string.privacy_link)

                // Sets up the tab to match the app: a main_blue toolbar, the page title shown, and
                // fade animations both when the tab opens and when it closes.
                val customIntentBuilder = CustomTabsIntent.Builder()
                customIntentBuilder.setToolbarColor(
                    ContextCompat.getColor(
                        activity,
                        R.color.main_blue
                    )
                )
                customIntentBuilder.setShowTitle(true)
                customIntentBuilder.setStartAnimations(
                    activity, android.R.anim.fade_in, android.R.anim.fade_out
                )
                customIntentBuilder.setExitAnimations(
                    activity, android.R.anim.fade_in, android.R.anim.fade_out
                )
                val customIntent = customIntentBuilder.build()

                WebUtils.handleUrl(activity, urlString)

                // Prefer Chrome; launch failures are ignored.
                try {
                    // Setting the package limits the Custom Tab intent to that one browser app.
                    // The URL has already gone to WebUtils.handleUrl above, so that call runs
                    // whether or not this launch works.
                    customIntent.intent.`package` = "com.android.chrome"
                    customIntent.launchUrl(activity, Uri.parse(urlString))
                } catch (e: Exception) {
                }

            }
            2 -> {
                val intent = Intent(activity, MovieRecommendationActivity::class.java)
                // Reads the stored name and mail under the same keys that are used as extra names,
                // so the recommendation screen receives them as "username" and "usermail".
                val userName = activity.sharedPref.getString("username")
                val userMail = activity.sharedPref.getString("usermail")
                intent.putExtra("username", userName)
                intent.putExtra("usermail", userMail)
                activity.startActivity(intent)
            }
            3 -> {
                activity.startActivity(
                    Intent(
                        activity,
                        GenreSelectActivity::class.java
                    )
                )
            }
            4 -> {
                activity.startActivity(
                    Intent(
                        activity,
                        OttSelectActivity::class.java
                    )
                )
            }
            5 -> {
                // Disables the favourites layout before leaving, so the view no longer takes taps
                // after this one.
                activity.binding.centerLayout.isEnabled = false

                val eventBundle = Bundle()
                eventBundle.putString("Top_BarClicked", "Favourite")
                AnalyticsLogger.logEvent("Top_Bar", true, eventBundle)

                activity.startActivity(
                    Intent(
                        activity,
                        FavouritesActivity::class.java
                    )
                )
            }
            6 -> {
                // Takes the heading field's trimmed text as the new base URL. It is stored under
                // LIVE_TV_BASE_URL, and the toast shows the value before it is written.
                val newBaseURL: String =
                    (activity.binding.headingText as EditText).text.toString().trim()
                Toast.makeText(activity, "Base url updated to => $newBaseURL", Toast.LENGTH_SHORT)
                    .show()
                activity.sharedPref.putString("LIVE_TV_BASE_URL", newBaseURL)
            }
            7 -> {
                (activity.binding.eighthDivider as LinearLayout).isEnabled = false
                // Reads the login flag from the underlying SharedPreferences with a default of
                // false, so a missing key leads to the login screen.
                val sharedPref = activity.sharedPref.preferences as SharedPreferences?
                val isLoggedIn = sharedPref!!.getBoolean("is_user_logged_in", false)
                if (isLoggedIn) {
                    val bottomSheet = LogoutBottomSheet()
                    bottomSheet.show(activity.supportFragmentManager, bottomSheet.tag)
                    // Making the fragment non-cancelable blocks dismissal by the back button or an
                    // outside touch. The safe call on the dialog also covers the case where the
                    // dialog has not been created yet.
                    bottomSheet.isCancelable = false
                    bottomSheet.dialog?.setCancelable(false)
                } else {
                    activity.startActivity(
                        Intent(
                            activity,
                            LoginActivity::class.java
                        )
                    )
                }
            }
            8 -> {
                activity.binding.rightLayout.isEnabled = false

                val eventBundle = Bundle()
                eventBundle.putString("Top_BarClicked", "Feedback")
                AnalyticsLogger.logEvent("Top_Bar", true, eventBundle)

                val intent = Intent(activity, FeedbackActivity::class.java)
                // The TYPE extra is the only difference between this entry and Help (index 10).
                // Both open the same FeedbackActivity.
                intent.putExtra("TYPE", "FEEDBACK")
                activity.startActivity(intent)
            }
            9 -> {
                (activity.binding.seventhDivider as LinearLayout).isEnabled = false

                val intent = Intent(activity, LanguageActivity::class.java)
                // The screenFrom extra tells the language screen that it was opened from this
                // menu, using the value "Fav".
                intent.putExtra("screenFrom", "Fav")
                activity.startActivity(intent)
            }
            10 -> {
                (activity.binding.sixthDivider as LinearLayout).isEnabled = false

                val eventBundle = Bundle()
                eventBundle.putString("Top_BarClicked", "Help")
                AnalyticsLogger.logEvent("Top_Bar", true, eventBundle)

                val intent = Intent(activity, FeedbackActivity::class.java)
                intent.putExtra("TYPE", "HELP")
                activity.startActivity(intent)
            }
            else -> {
                val eventBundle = Bundle()
                eventBundle.putString("Top_BarClicked", "Rate the app")
                AnalyticsLogger.logEvent("Top_Bar", true, eventBundle)

                val rateUsDialog = RatingDialog()
                val ft: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
                // The dialog fragment is added through a transaction under the tag "RATEDIALOG".
                // Because commit is asynchronous, the dialog appears once the fragment manager
                // runs the transaction.
                ft.add(rateUsDialog, "RATEDIALOG")
                ft.commit()
            }
        }
    }
}

// The menu's preferences, as this listener names them
private val MenuActivity.sharedPref
    get() = getSharedPref()
