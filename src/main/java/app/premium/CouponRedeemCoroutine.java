/*
 * Coroutine body that acts on a coupon redemption response for the coupon dialog. A status code of
 * exactly 200 logs a success event, shows a confirmation toast, notifies the fragment's listener
 * when one is set and dismisses the dialog; any other code logs a failure event, calls
 * setProgressVisible(true) and shows an invalid-coupon toast.
 */
package app.premium;

import kotlinx.coroutines.CoroutineScope;

import android.os.Bundle;
import android.widget.Toast;

import kotlin.Unit;

import app.analytics.AnalyticsLogger;

import okhttp3.Response;

public final class CouponRedeemCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final CouponDialogFragment fragment;
    public final Response response;

    public CouponRedeemCoroutine(Response response, CouponDialogFragment couponDialogFragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.response = response;
        this.fragment = couponDialogFragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new CouponRedeemCoroutine(this.response, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CouponRedeemCoroutine couponRedeemCoroutine = (CouponRedeemCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        couponRedeemCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // Only 200 counts as success; a response with 201 or 204, for example, takes the failure
        // branch.
        if (this.response.code() == 200) {
            AnalyticsLogger.logEvent("CouponRedeemSuccess", false, new Bundle());
            Toast.makeText(this.fragment.requireContext(), "Coupon code applied successfully. You are now a PRO User!", 1).show();
            CouponSuccessCallback couponListener = this.fragment.couponListener;
            // The listener is optional, so a null listener skips notification but the dialog is
            // still dismissed.
            if (couponListener != null) {
                couponListener.onComplete();
            }
            this.fragment.dismiss();
        } else {
            // The failure path does not dismiss, so the dialog stays showing.
            AnalyticsLogger.logEvent("CouponRedeemFailed", false, new Bundle());
            this.fragment.setProgressVisible(true);
            Toast.makeText(this.fragment.requireContext(), "Invalid Coupon!", 1).show();
        }
        return Unit.INSTANCE;
    }
}
