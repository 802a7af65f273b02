package app.premium;

import B9.G_2;

import android.widget.Toast;

import c9.z_2;

import com.pellenex.freelivetv.movies.billing.PremiumActivity;

import state.PremiumState;

/**
 * Like PaymentSuccessCoroutine but with callback id 2, and when the dialog is skipped it finishes
 * the activity instead of restarting.
 */
public final class PaymentFinishCoroutine extends j9.i_2 implements q9.o_2 {
    public final PremiumActivity activity;

    public PaymentFinishCoroutine(PremiumActivity premiumActivity, h9.f continuation) {
        super(2, continuation);
        this.activity = premiumActivity;
    }

    @Override
    public final h9.f create(Object obj, h9.f continuation) {
        return new PaymentFinishCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PaymentFinishCoroutine paymentFinishCoroutine = (PaymentFinishCoroutine) create((G_2) obj, (h9.f) obj2);
        z_2 unit = z_2.a;
        paymentFinishCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        R3.a_2.r(obj);
        // Errors publishing status are only printed, so the dialog or finish still follows.
        try {
            PremiumState.premiumStatus.i(Boolean.TRUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PremiumActivity premiumActivity = this.activity;
        PremiumResultCallback premiumResultCallback = new PremiumResultCallback(premiumActivity, 2);
        LoadingDialogFragment loadingDialogFragment = new LoadingDialogFragment();
        loadingDialogFragment.binding = premiumResultCallback;
        // Same skip condition as the success flow; here finish() closes only this activity.
        if (premiumActivity.isFinishing() || loadingDialogFragment.G() || loadingDialogFragment.D()) {
            Toast.makeText(premiumActivity, "Payment successful", 0).show();
            premiumActivity.finish();
        } else {
            loadingDialogFragment.q0(premiumActivity.getSupportFragmentManager(), "premiumDialog");
        }
        return z_2.a;
    }
}
