/*
 * Coroutine body run after a payment finishes: it posts true to the shared premium status, then
 * shows a loading dialog whose callback uses id 2. If the activity is finishing, or the new
 * fragment reports being added or removing, it shows a short toast and finishes the activity
 * instead.
 */
package app.premium;

import kotlinx.coroutines.CoroutineScope;

import android.widget.Toast;

import kotlin.Unit;

import com.pellenex.freelivetv.movies.billing.PremiumActivity;

import state.PremiumState;

public final class PaymentFinishCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PremiumActivity activity;

    public PaymentFinishCoroutine(PremiumActivity premiumActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.activity = premiumActivity;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PaymentFinishCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PaymentFinishCoroutine paymentFinishCoroutine = (PaymentFinishCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        paymentFinishCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // An exception while posting is printed and swallowed so the dialog or the fallback still
        // runs.
        try {
            PremiumState.premiumStatus.postValue(Boolean.TRUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PremiumActivity premiumActivity = this.activity;
        PremiumResultCallback premiumResultCallback = new PremiumResultCallback(premiumActivity, 2);
        LoadingDialogFragment loadingDialogFragment = new LoadingDialogFragment();
        loadingDialogFragment.binding = premiumResultCallback;
        // When the dialog is not shown, the fallback finishes the activity rather than restarting
        // the app, which is how this path differs from the payment success coroutine.
        if (premiumActivity.isFinishing() || loadingDialogFragment.isAdded() || loadingDialogFragment.isRemoving()) {
            Toast.makeText(premiumActivity, "Payment successful", 0).show();
            premiumActivity.finish();
        } else {
            loadingDialogFragment.show(premiumActivity.getSupportFragmentManager(), "premiumDialog");
        }
        return Unit.INSTANCE;
    }
}
