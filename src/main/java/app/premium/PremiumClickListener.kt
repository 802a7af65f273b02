/*
 * Dispatches taps on the premium screen by type: subscribe to the selected plan, close the screen
 * with or without a spinner, open the store's subscription page, show the coupon dialog, or
 * restore purchases. Subscribing reads the plan list from PackageStore at the activity's
 * pendingCount index and starts a RevenueCat purchase. A success with an active "pro" entitlement
 * logs the plan length and stores the premium flags and expiry on an IO coroutine. It then runs
 * PaymentSuccessCoroutine on the main thread. Actions that need the network check connectivity
 * first and show a toast when offline.
 */
package app.premium

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatButton
import app.analytics.AnalyticsLogger
import app.lambdas.SwitchLambda
import store.PackageStore
import app.utils.ImageViewUtils2
import com.pellenex.freelivetv.movies.billing.PremiumActivity
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.purchaseWith
import com.revenuecat.purchases.restorePurchasesWith
import com.safedk.android.utils.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * type: 0 subscribes, 1 shows the spinner and finishes, 2 finishes, 3 opens the subscriptions
 * page, 4 shows the coupon dialog, and any other value restores purchases.
 */
class PremiumClickListener(
    val activity: PremiumActivity,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                if (activity.isNetworkConnected()!!) {

                    AnalyticsLogger.logEvent("SubscriptionClick", false, Bundle())

                    val offeringPlans = PackageStore.offeringList
                    // A null list becomes empty, so the lookup below throws, is caught, and leaves
                    // product null, which shows the plan prompt; the same happens when
                    // pendingCount is out of range, e.g. index 2 with two plans.
                    val list = offeringPlans ?: emptyList()
                    var product: Product? = null

                    try {
                        product = list[activity.pendingCount]
                    } catch (e : Exception){
                        e.printStackTrace()
                    }

                    if (product == null) {
                        Toast.makeText(activity, "Please select a plan", Toast.LENGTH_LONG).show()
                    } else if (PackageStore.subscribed) {
                        Toast.makeText(activity, "You have already subscribed to a plan", Toast.LENGTH_SHORT).show()
                    } else {
                        // Only these two sku values set isMonthly; any other value keeps the
                        // previous one, which later picks the analytics event.
                        when (product.sku) {
                            "p1m" -> activity.isMonthly = true
                            "p1y" -> activity.isMonthly = false
                        }

                        (activity.activityPremiumBinding.subscribeButton as AppCompatButton).isEnabled = false
                        // The subscribe button is disabled and the spinner shown while the
                        // purchase flow is open.
                        ImageViewUtils2.show(activity.activityPremiumBinding.progress as ProgressBar)

                        val purchaseParams =
                            PurchaseParams.Builder(activity, product.premiumPackage).build()

                        // onError is called for failures and also for user cancellation; both
                        // paths hide the spinner and log the same failure event.
                        Purchases.sharedInstance.purchaseWith(purchaseParams,

                            onError = { error, userCancelled ->
                                ImageViewUtils2.hide(activity.activityPremiumBinding.progress as ProgressBar)

                                AnalyticsLogger.logEvent("SubscriptionFailure", false, Bundle())
                            },

                            onSuccess = { storeTransaction, customerInfo ->

                                ImageViewUtils2.hide(activity.activityPremiumBinding.progress as ProgressBar)

                                val entitlement = customerInfo.entitlements["pro"]
                                if (entitlement != null && entitlement.isActive) {

                                    // isMonthly was set from the plan's sku before the purchase
                                    // started.
                                    if (activity.isMonthly) {
                                        AnalyticsLogger.logEvent("Sub_one_month", false, Bundle())
                                    } else {
                                        AnalyticsLogger.logEvent("Sub_one_year", false, Bundle())
                                    }

                                    // Both preference flags and the expiry date are written on an
                                    // IO thread, and only then does the work switch to the main
                                    // thread for PaymentSuccessCoroutine.
                                    CoroutineScope(Dispatchers.IO).launch {
                                        activity.sharedPrefUtil.putBoolean("SHOW_ADS", false)
                                        activity.sharedPrefUtil.putBoolean("IS_PREMIUM_ACTIVE", true)

                                        // Passes the moment of the successful purchase in
                                        // milliseconds since the epoch.
                                        PremiumActivity.setExpiryDate(
                                            activity,
                                            System.currentTimeMillis()
                                        )

                                        withContext(Dispatchers.Main, PaymentSuccessCoroutine(activity, null) as suspend CoroutineScope.() -> Unit)
                                    }

                                } else {
                                    // A purchase that completes without an active "pro"
                                    // entitlement goes to LaunchRevealCoroutine instead of the
                                    // success path.
                                    CoroutineScope(Dispatchers.IO).launch { LaunchRevealCoroutine(activity) }
                                }

                            }
                        )
                    }

                } else {
                    Toast.makeText(activity, "No Internet Connection!", Toast.LENGTH_LONG).show()
                }
            }

            1 -> {
                // The spinner is shown just before the activity finishes.
                ImageViewUtils2.show(activity.activityPremiumBinding.progress as ProgressBar)
                activity.finish()
            }
            2 -> {
                activity.finish()
            }

            3 -> {
                try {
                    // The catch also absorbs errors thrown by startActivity, such as no app being
                    // able to open the page.
                    startActivitySafely(
                        activity,
                        Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/account/subscriptions"))
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            4 -> {
                if (activity.isNetworkConnected()!!) {
                    // The dialog gets a CouponSuccessCallback for this activity before it is shown
                    // under the tag "applyCoupon".
                    val couponListener = CouponSuccessCallback(activity)
                    val couponDialogFragment = CouponDialogFragment()
                    couponDialogFragment.couponListener = couponListener
                    couponDialogFragment.show(activity.supportFragmentManager, "applyCoupon")
                } else {
                    Toast.makeText(activity, "No Internet Connection!", Toast.LENGTH_LONG).show()
                }
            }

            else -> {
                if (activity.isNetworkConnected()!!) {
                    ImageViewUtils2.show(activity.activityPremiumBinding.progress as ProgressBar)
                    // Shows the spinner and hands the restored customer info to SwitchLambda with
                    // this activity on success.
                    Purchases.sharedInstance.restorePurchasesWith(onSuccess = { SwitchLambda(activity, 20).invoke(it) })
                } else {
                    Toast.makeText(activity, "No Internet Connection!", Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    companion object {
        // Starts the activity for the intent; a null intent is ignored
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            // The trace line is logged before the null check, so it is written even when nothing
            // is started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
