/*
 * Coroutine body that reports a generic failure from the coupon dialog: it calls the fragment's
 * setProgressVisible with true and shows a long toast asking the user to try again. invoke creates
 * a fresh copy for the given continuation, runs its body once with Unit and returns Unit.
 */
package app.premium;

import kotlinx.coroutines.CoroutineScope;

import android.widget.Toast;

import kotlin.Unit;

public final class CouponErrorCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final CouponDialogFragment fragment;

    public CouponErrorCoroutine(CouponDialogFragment couponDialogFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.fragment = couponDialogFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new CouponErrorCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CouponErrorCoroutine couponErrorCoroutine = (CouponErrorCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        couponErrorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed resume value is rethrown here, so the UI steps below run only when the
        // coroutine resumes normally.
        kotlin.ResultKt.throwOnFailure(obj);
        this.fragment.setProgressVisible(true);
        Toast.makeText(this.fragment.requireContext(), "Some error occurred. Please try again!", 1).show();
        return Unit.INSTANCE;
    }
}
