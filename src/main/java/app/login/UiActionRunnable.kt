/*
 * Runs one of many small tasks, chosen by the integer given at construction, against an untyped
 * context object that each case casts to the type it needs. The caller must pair each integer with
 * an object of the matching type, or run() throws ClassCastException. Cases 0 to 7 advance the
 * login image pager, refresh or load fragment ads, update text-field icons or layout, and attach
 * listeners to text views of a tracked activity. Cases 8 onward each pass the object to a static
 * method of an InMobi media class.
 */
package app.login

import app.music.MusicFragment
import android.app.Activity
import android.net.Network
import android.util.Log
import android.view.View
import android.webkit.WebView
import com.google.android.material.textfield.TextInputLayout
import com.inmobi.ads.InMobiAudio
import com.inmobi.media.Ca
import com.inmobi.media.I6_2
import com.inmobi.media.Ic
import com.inmobi.media.J2_2
import com.inmobi.media.K1_2
import com.inmobi.media.K9_2
import com.inmobi.media.N_2
import com.inmobi.media.O0_2
import com.inmobi.media.P_2
import com.inmobi.media.S2_2
import com.inmobi.media.a2_2
import com.inmobi.media.cd
import com.inmobi.media.d4_2
import com.inmobi.media.dd
import com.inmobi.media.f1_2
import com.inmobi.media.j1_2
import com.inmobi.media.n0_2
import com.inmobi.media.o0_2
import com.inmobi.media.q1_2
import com.inmobi.media.s1_2
import com.inmobi.media.u2_2
import com.pellenex.freelivetv.movies.ui.login.LoginActivity
import com.pellenex.freelivetv.movies.ui.movies.MoviesFragment
import com.pellenex.freelivetv.movies.ui.news.NewsFragment
import java.lang.ref.Reference
import org.json.JSONObject
import crashshield.CrashShield
import textfield.DropdownIconDelegate
import textfield.IconToggleDelegate
import viewfilter.ViewFilter
import viewtracking.ViewListenerInstaller
import viewtracking.ViewScanner
import viewtracking.ViewTracker
import viewutils.RootViewFinder

/**
 * Valid values are 0 to 28 paired with their types; anything above 28 reaches the else case, which
 * expects an ArrayList.
 */
class UiActionRunnable(val context: Any, val variable: Int) : Runnable {
    override fun run() {
        when (variable) {
            0 -> {
                val activity = context as LoginActivity
                // The page wraps before showing. With three images, currentPage 2 shows item 2 and
                // becomes 3; the next run resets it to 0 and shows item 0.
                if (activity.currentPage == activity.arrayImage.size) {
                    activity.currentPage = 0
                }
                // Post-increment shows the current page first, then advances the counter for the
                // next run.
                activity.binding.viewPager.setCurrentItem(activity.currentPage++, true);
            }

            1 -> {
                val activity = context as MoviesFragment
                Log.d(activity.logTag, "refreshAds: ")
                activity.refreshAds();
            }

            2 -> {
                (context as IconToggleDelegate).toggle(true)
            }

            3 -> {
                val delegate = context as DropdownIconDelegate
                // Copies the popup state into the icon's checked state and records it on the
                // delegate, so the two stay in step.
                val popupShowing = delegate.autoCompleteView.isPopupShowing
                delegate.setIconChecked(popupShowing)
                delegate.wasPopupShowing = popupShowing
            }

            4 -> {
                (context as TextInputLayout).requestLayout()
            }

            5 -> {
                val tracker = context as ViewTracker
                // When CrashShield has flagged ViewTracker, the scan is skipped entirely;
                // otherwise any Throwable that escapes is reported through handleThrowable.
                if (!CrashShield.isObjectCrashing(ViewTracker::class.java)) {
                    try {
                        val activityReference: Reference<*> = tracker.activityReference
                        // Exceptions inside the scan are swallowed here, so only non-Exception
                        // throwables reach the outer handler.
                        try {
                            // The reference may already be cleared, giving a null activity; the
                            // check below then skips the scan.
                            val rootView = RootViewFinder.getRootView(activityReference.get() as Activity?)
                            val activity = activityReference.get() as Activity?
                            if (rootView != null && activity != null) {
                                for (child in ViewScanner.collectViews(rootView) as ArrayList<View>) {
                                    if (ViewFilter.isExcluded(child)) {
                                        continue
                                    }
                                    val text = ViewScanner.getText(child)
                                    // Keeps text of 1 to 300 characters inclusive. For example, an
                                    // empty label or a 301-character one gets no listener.
                                    if (text.length > 0 && text.length <= 300) {
                                        ViewListenerInstaller.install(child, rootView, activity.localClassName)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(ViewTracker::class.java, e)
                    }
                }
            }

            6 -> {
                (context as MusicFragment).loadAds()
            }

            7 -> {
                (context as NewsFragment).showAds()
            }

            8 -> {
                // Cases 8 to 28 pass the object unchanged to a static method of the named class.
                InMobiAudio.a(context as InMobiAudio)
            }

            9 -> {
                Ca.a(context as Ca)
            }

            10 -> {
                I6_2.a(context as I6_2)
            }

            11 -> {
                Ic.a(context as Ic)
            }

            12 -> {
                J2_2.a(context as J2_2)
            }

            13 -> {
                K1_2.a(context as K1_2)
            }

            14 -> {
                K9_2.b(context as JSONObject)
            }

            15 -> {
                N_2.a(context as N_2)
            }

            16 -> {
                O0_2.a(context as O0_2)
            }

            17 -> {
                P_2.b(context as com.inmobi.media.d_2)
            }

            18 -> {
                P_2.a(context as com.inmobi.media.c_2)
            }

            19 -> {
                S2_2.b(context as Network)
            }

            20 -> {
                a2_2.a(context as WebView)
            }

            21 -> {
                com.inmobi.media.b_2.b(context as com.inmobi.media.b_2)
            }

            22 -> {
                cd.a(context as dd)
            }

            23 -> {
                d4_2.a(context as d4_2)
            }

            24 -> {
                f1_2.b(context as com.inmobi.media.k_2)
            }

            25 -> {
                j1_2.a(context as j1_2)
            }

            26 -> {
                n0_2.a(context as o0_2)
            }

            27 -> {
                q1_2.a(context as q1_2)
            }

            28 -> {
                s1_2.a(context as s1_2)
            }

            else -> {
                // Every unlisted value expects an ArrayList here.
                u2_2.a(context as ArrayList<*>)
            }
        }
    }
}
