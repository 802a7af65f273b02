/*
 * Completion callback handed to the loading dialogs; it restarts the app through the stored
 * activity.
 */
package app.premium;

import com.pellenex.freelivetv.movies.billing.PremiumActivity;

public final class PremiumResultCallback implements PurchaseCallback {
    public final int callbackId;
    public final PremiumActivity activity;

    public PremiumResultCallback(PremiumActivity premiumActivity, int i) {
        this.callbackId = i;
        this.activity = premiumActivity;
    }

    @Override
    public final void onComplete() {
        PremiumActivity premiumActivity = this.activity;
        // Id 0 comes from the coupon success path, 1 from payment success and 2 from payment
        // finish; every branch, default included, makes the same restartApp call.
        switch (this.callbackId) {
            case 0:
                premiumActivity.restartApp(premiumActivity);
                return;
            case 1:
                premiumActivity.restartApp(premiumActivity);
                return;
            default:
                premiumActivity.restartApp(premiumActivity);
                return;
        }
    }
}
