/*
 * Coroutine body that reports a failure in the coupon dialog by calling setProgressVisible(true)
 * on the fragment and showing a long toast asking the user to try again. invoke copies the lambda
 * for the given continuation, runs its body at once and returns Unit.
 */
package app.premium;

import kotlinx.coroutines.CoroutineScope;

import android.widget.Toast;

import kotlin.Unit;

public final class PurchaseErrorCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final CouponDialogFragment fragment;

    public PurchaseErrorCoroutine(CouponDialogFragment couponDialogFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = couponDialogFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PurchaseErrorCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PurchaseErrorCoroutine purchaseErrorCoroutine = (PurchaseErrorCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        purchaseErrorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown here, so the toast appears only when the coroutine
        // resumes normally.
        kotlin.ResultKt.throwOnFailure(obj);
        CouponDialogFragment fragment = this.fragment;
        fragment.setProgressVisible(true);
        Toast.makeText(fragment.requireContext(), "Some error occurred. Please try again!", 1).show();
        return Unit.INSTANCE;
    }
}
