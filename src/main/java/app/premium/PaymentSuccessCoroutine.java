package app.premium;

import B9.G_2;

import android.widget.Toast;

import c9.z_2;

import com.pellenex.freelivetv.movies.billing.PremiumActivity;

import state.PremiumState;

/**
 * After payment, publishes premium status, then shows the dialog that restarts the app or restarts
 * directly.
 */
public final class PaymentSuccessCoroutine extends j9.i_2 implements q9.o_2 {
    public final PremiumActivity activity;

    public PaymentSuccessCoroutine(PremiumActivity premiumActivity, h9.f continuation) {
        super(2, continuation);
        this.activity = premiumActivity;
    }

    @Override
    public final h9.f create(Object obj, h9.f continuation) {
        return new PaymentSuccessCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PaymentSuccessCoroutine paymentSuccessCoroutine = (PaymentSuccessCoroutine) create((G_2) obj, (h9.f) obj2);
        z_2 unit = z_2.a;
        paymentSuccessCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        R3.a_2.r(obj);
        // Errors publishing status are only printed, so the restart path is still reached.
        try {
            PremiumState.premiumStatus.i(Boolean.TRUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PremiumActivity premiumActivity = this.activity;
        PremiumResultCallback premiumResultCallback = new PremiumResultCallback(premiumActivity, 1);
        LoadingDialogFragment loadingDialogFragment = new LoadingDialogFragment();
        loadingDialogFragment.binding = premiumResultCallback;
        // If the activity is finishing or either fragment check is true, the dialog is skipped; a
        // short toast shows and the app restarts at once.
        if (premiumActivity.isFinishing() || loadingDialogFragment.G() || loadingDialogFragment.D()) {
            Toast.makeText(premiumActivity, "Payment successful", 0).show();
            premiumActivity.restartApp(premiumActivity);
        } else {
            loadingDialogFragment.q0(premiumActivity.getSupportFragmentManager(), "premiumDialog");
        }
        return z_2.a;
    }
}
