/*
 * Coroutine body run on a successful payment: it posts true to the shared premium status, then
 * shows a loading dialog whose PremiumResultCallback uses id 1. When the activity is finishing or
 * the fragment reports being added or removing, it shows a short toast and restarts the app
 * directly instead.
 */
package app.premium;

import kotlinx.coroutines.CoroutineScope;

import android.widget.Toast;

import kotlin.Unit;

import com.pellenex.freelivetv.movies.billing.PremiumActivity;

import state.PremiumState;

public final class PaymentSuccessCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PremiumActivity activity;

    public PaymentSuccessCoroutine(PremiumActivity premiumActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = premiumActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PaymentSuccessCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PaymentSuccessCoroutine paymentSuccessCoroutine = (PaymentSuccessCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        paymentSuccessCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown before any state is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        // Posting is wrapped so an exception is only printed and does not stop the dialog from
        // appearing.
        try {
            PremiumState.premiumStatus.postValue(Boolean.TRUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PremiumActivity premiumActivity = this.activity;
        // Every id handled by PremiumResultCallback restarts the app, so the dialog path and the
        // fallback both end in a restart.
        PremiumResultCallback premiumResultCallback = new PremiumResultCallback(premiumActivity, 1);
        LoadingDialogFragment loadingDialogFragment = new LoadingDialogFragment();
        loadingDialogFragment.binding = premiumResultCallback;
        if (premiumActivity.isFinishing() || loadingDialogFragment.isAdded() || loadingDialogFragment.isRemoving()) {
            Toast.makeText(premiumActivity, "Payment successful", 0).show();
            premiumActivity.restartApp(premiumActivity);
        } else {
            loadingDialogFragment.show(premiumActivity.getSupportFragmentManager(), "premiumDialog");
        }
        return Unit.INSTANCE;
    }
}
