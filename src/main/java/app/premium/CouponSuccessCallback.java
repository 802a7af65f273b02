/*
 * Runs after a coupon is redeemed: it requests customer info through the purchases SDK, then marks
 * the user premium in memory, in shared preferences and in the observable premium state. Finally
 * it shows a loading dialog whose callback restarts the app.
 */
package app.premium;

import com.pellenex.freelivetv.movies.billing.PremiumActivity;
import com.revenuecat.purchases.Purchases;

import integrations.CleverTapPushHandler;

import state.PremiumState;

import store.PackageStore;

public final class CouponSuccessCallback implements PurchaseCallback {
    public final PremiumActivity activity;

    public CouponSuccessCallback(PremiumActivity premiumActivity) {
        this.activity = premiumActivity;
    }

    @Override
    public final void onComplete() {
        Purchases.Companion.getSharedInstance().getCustomerInfo(new CleverTapPushHandler());
        PackageStore.isPremium = true;
        this.activity.getSharedPrefUtil().putBoolean("IS_PREMIUM_ACTIVE", PackageStore.isPremium);
        // An exception from postValue is printed and ignored so the dialog below still appears.
        try {
            PremiumState.premiumStatus.postValue(Boolean.TRUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PremiumResultCallback premiumResultCallback = new PremiumResultCallback(this.activity, 0);
        LoadingDialogFragment loadingDialogFragment = new LoadingDialogFragment();
        loadingDialogFragment.binding = premiumResultCallback;
        loadingDialogFragment.show(this.activity.getSupportFragmentManager(), "couponSuccessFulDialog");
    }
}
