/*
 * Builds the subscription paywall: onCreate inflates and checks the layout, wraps the views in an
 * InboxHolder, logs an analytics event, makes sure the SharedPrefUtil singleton exists and
 * attaches PremiumClickListener instances to the clickable views. PackageStore decides what is
 * shown: a premium user sees the monthly section and the stored expiry date, otherwise the
 * offerings fill a PremiumPlanAdapter, or a background fetch starts when there are none yet.
 * setExpiryDate writes a new expiry string back into PackageStore, onResume and onDestroy maintain
 * the App's isPremiumActivity flag, and restartApp relaunches the app from the splash screen.
 */
package com.pellenex.freelivetv.movies.billing

import app.analytics.AnalyticsLogger
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import appopen.Item
import com.pellenex.freelivetv.movies.App
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.ui.splash.SplashActivity
import inbox.InboxHolder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.prefs.SharedPrefUtil
import app.premium.PremiumClickListener
import app.premium.PremiumPlanAdapter
import store.PackageStore
import app.utils.ImageViewUtils2

class PremiumActivity : AppCompatActivity() {
    lateinit var activityPremiumBinding: InboxHolder
    lateinit var rvAdapter: PremiumPlanAdapter
    var pendingCount = 0
    /**
     * Read by setExpiryDate through the activity passed in; while false, the expiry is twelve
     * months after the purchase.
     */
    var isMonthly = false
    lateinit var sharedPrefUtil: SharedPrefUtil

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflate the layout and bind its required views
        val view = layoutInflater.inflate(2131558475, null, false)
        // Throws with the resource name of the absent view, so each lookup below either yields a
        // non-null view or aborts onCreate.
        fun missingView(id: Int): Nothing =
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val privacyText = ViewBindings.findChildViewById<TextView>(view, 2131362077) ?: missingView(2131362077)
        val closeButton = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362094)
                ?: missingView(2131362094)
        // Lookups whose result is discarded still make onCreate fail if that view is missing.
        ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362125) ?: missingView(2131362125)
        val restoreText = ViewBindings.findChildViewById<TextView>(view, 2131362165) ?: missingView(2131362165)
        ViewBindings.findChildViewById<LinearLayout>(view, 2131362256) ?: missingView(2131362256)
        val yearlyLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362257)
                ?: missingView(2131362257)
        val monthlyLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131362258)
                ?: missingView(2131362258)
        ViewBindings.findChildViewById<LinearLayout>(view, 2131362259) ?: missingView(2131362259)
        val buyButton = ViewBindings.findChildViewById<AppCompatButton>(view, 2131362293)
                ?: missingView(2131362293)
        val infoButton = ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362671)
                ?: missingView(2131362671)
        ViewBindings.findChildViewById<AppCompatImageView>(view, 2131362675) ?: missingView(2131362675)
        ViewBindings.findChildViewById<LinearLayout>(view, 2131363290) ?: missingView(2131363290)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, 2131363311) ?: missingView(2131363311)
        val plansRecycler = ViewBindings.findChildViewById<RecyclerView>(view, 2131363348)
                ?: missingView(2131363348)
        val supportText = ViewBindings.findChildViewById<TextView>(view, 2131363387) ?: missingView(2131363387)
        ViewBindings.findChildViewById<TextView>(view, 2131363632) ?: missingView(2131363632)
        ViewBindings.findChildViewById<TextView>(view, 2131363633) ?: missingView(2131363633)
        ViewBindings.findChildViewById<TextView>(view, 2131363636) ?: missingView(2131363636)
        ViewBindings.findChildViewById<TextView>(view, 2131363637) ?: missingView(2131363637)
        val expiryText = ViewBindings.findChildViewById<TextView>(view, 2131363791) ?: missingView(2131363791)
        ViewBindings.findChildViewById<TextView>(view, 2131363792) ?: missingView(2131363792)
        ViewBindings.findChildViewById<TextView>(view, 2131363793) ?: missingView(2131363793)
        val termsText = ViewBindings.findChildViewById<TextView>(view, 2131363798) ?: missingView(2131363798)
        ViewBindings.findChildViewById<TextView>(view, 2131363800) ?: missingView(2131363800)
        val divider = ViewBindings.findChildViewById<View>(view, 2131363841) ?: missingView(2131363841)
        // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
        // ClassCastException.
        val root = view as ConstraintLayout
        activityPremiumBinding = InboxHolder(root, privacyText, closeButton, restoreText,
                yearlyLayout, monthlyLayout, buyButton, infoButton, progressBar,
                plansRecycler, supportText, expiryText, termsText, divider)
        setContentView(root)

        // Logged on every onCreate, so each recreation of the activity logs the event again.
        AnalyticsLogger.logEvent("PaywallClick", false, Bundle())
        // The outer check skips locking once an instance exists; the inner check stops two threads
        // that both saw null from each creating one, so the !! below finds an instance.
        if (SharedPrefUtil.instance == null) {
            synchronized(SharedPrefUtil::class.java) {
                if (SharedPrefUtil.instance == null) {
                    SharedPrefUtil.instance = SharedPrefUtil()
                }
            }
        }
        sharedPrefUtil = SharedPrefUtil.instance!!

        // Each clickable view gets the same listener type with this activity and its own integer,
        // 0 through 5, so the action taken depends on that integer inside PremiumClickListener.
        activityPremiumBinding.buyButton.setOnClickListener(PremiumClickListener(this, 0))
        // Shown before the branch, so restore is visible to premium and non-premium users alike.
        ImageViewUtils2.showView(activityPremiumBinding.restoreText)
        activityPremiumBinding.closeButton.setOnClickListener(PremiumClickListener(this, 1))
        activityPremiumBinding.infoButton.setOnClickListener(PremiumClickListener(this, 2))
        activityPremiumBinding.restoreText.setOnClickListener(PremiumClickListener(this, 3))
        // On this path the plan list is never filled and rvAdapter stays uninitialized, so code
        // that reads rvAdapter must not run for premium users.
        if (PackageStore.isPremium) {
            ImageViewUtils2.showView(activityPremiumBinding.monthlyLayout)
            ImageViewUtils2.hideView(activityPremiumBinding.yearlyLayout)
            activityPremiumBinding.expiryText.text = resources.getString(R.string.text_expiry_date,
                    PackageStore.expiryDate)
        } else {
            activityPremiumBinding.termsText.movementMethod = LinkMovementMethod.getInstance()

            // With null or empty offerings no list is built here; the fetch runs on the IO
            // dispatcher in a scope not bound to this activity, so destroying the activity does
            // not cancel it.
            if (PackageStore.offerings.isNullOrEmpty()) {
                CoroutineScope(Dispatchers.IO).launch {
                    ClientRepository.fetchOffering()
                }
            } else {
                // Only the first offering is marked: with three offerings, index 0 becomes
                // selected and best buy, indices 1 and 2 become unselected, and their isBestBuy
                // keeps whatever value it already had.
                PackageStore.offerings?.forEachIndexed { index, _ ->
                    if (index == 0) {
                        PackageStore.offerings!![index].isSelected = true
                        PackageStore.offerings!![index].isBestBuy = true
                    } else {
                        PackageStore.offerings!![index].isSelected = false
                    }
                }
                rvAdapter = PremiumPlanAdapter()
                rvAdapter.itemCallback = Item(
                        this@PremiumActivity, plans = PackageStore.offerings ?: listOf())
                // The adapter is attached before its plans are set, so the notifyDataSetChanged
                // below redraws the whole list with the marked offerings.
                activityPremiumBinding.plansRecycler.adapter = rvAdapter
                rvAdapter.plans = PackageStore.offerings ?: listOf()
                rvAdapter.notifyDataSetChanged()
            }
        }

        // Wired after the branch, so privacy and support work on both paths.
        activityPremiumBinding.privacyText.setOnClickListener(PremiumClickListener(this, 4))
        activityPremiumBinding.supportText.setOnClickListener(PremiumClickListener(this, 5))
    }

    override fun onDestroy() {
        super.onDestroy()
        (application as App).isPremiumActivity = false
    }

    /**
     * The flag goes true on each resume and false only on destroy, so it stays true while this
     * activity is paused or stopped.
     */
    override fun onResume() {
        super.onResume()
        (application as App).isPremiumActivity = true
    }

    /**
     * Adds one month when activity.isMonthly is set, otherwise twelve, in the default time zone,
     * and stores the day, full month name and year in the default locale. Calendar.add pins the
     * day to the month's last day when needed, so a monthly purchase on the 31st expires on the
     * 30th when the next month has 30 days.
     */
    fun setExpiryDate(activity: PremiumActivity, purchaseTime: Long) {
        try {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = purchaseTime
            if (activity.isMonthly) {
                calendar.add(Calendar.MONTH, 1)
            } else {
                calendar.add(Calendar.MONTH, 12)
            }
            val updatedTime = Date(calendar.timeInMillis)
            val sdf = SimpleDateFormat("dd MMMM yyyy", Locale.getDefault())
            val currentDateandTime: String = sdf.format(updatedTime)
            PackageStore.expiryDate = currentDateandTime
        } catch (ex: Exception) {
            // On any failure PackageStore.expiryDate keeps its previous value.
            ex.printStackTrace()
        }
    }

    /** The expiry from now (the purchase coroutine's form). */
    fun setExpiryDate(millis: Long) = setExpiryDate(this, millis)

    /**
     * Returns null, not false, when there is no active network, so callers must treat null as
     * offline themselves.
     */
    fun isNetworkConnected(): Boolean? {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo?.isConnected
    }


    /**
     * Starts SplashActivity as a new task, which a non-activity context requires, then finishes
     * the given activity and this activity's affinity group, and ends the process with status 0,
     * so no code after this call runs.
     */
    fun restartApp(context: Context) {
        val mStartActivity = Intent(context, SplashActivity::class.java)
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(mStartActivity)
        if (context is Activity) {
            context.finish()
            finishAffinity()
        }
        Runtime.getRuntime().exit(0)
    }

    /**
     * Lets callers reach the instance method through an activity reference; both arguments are
     * forwarded unchanged.
     */
    companion object {
        /** The expiry date for a purchase made at [purchaseTime] (the click listener's form). */
        fun setExpiryDate(activity: PremiumActivity, purchaseTime: Long) = activity.setExpiryDate(activity, purchaseTime)
    }
}
