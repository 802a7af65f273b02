package app.premium;

import B9.G_2;

import android.os.Bundle;
import android.widget.Toast;

import c9.z_2;

import logging.AnalyticsLogger;

import okhttp3.Response;

/**
 * Finishes coupon redemption on the UI side based only on the HTTP status code.
 */
public final class CouponRedeemCoroutine extends j9.i_2 implements q9.o_2 {
    public final CouponDialogFragment fragment;
    public final Response response;

    public CouponRedeemCoroutine(Response response, CouponDialogFragment couponDialogFragment, h9.f continuation) {
        super(2, continuation);
        this.response = response;
        this.fragment = couponDialogFragment;
    }

    @Override
    public final h9.f create(Object obj, h9.f continuation) {
        return new CouponRedeemCoroutine(this.response, this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CouponRedeemCoroutine couponRedeemCoroutine = (CouponRedeemCoroutine) create((G_2) obj, (h9.f) obj2);
        z_2 unit = z_2.a;
        couponRedeemCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        R3.a_2.r(obj);
        // Only 200 counts as success; every other status, including other 2xx codes, is reported
        // as an invalid coupon.
        if (this.response.code() == 200) {
            // The success event is logged before the listener runs, so it is recorded even if the
            // listener throws.
            AnalyticsLogger.logEvent("CouponRedeemSuccess", false, new Bundle());
            Toast.makeText(this.fragment.c0(), "Coupon code applied successfully. You are now a PRO User!", 1).show();
            CouponSuccessCallback couponListener = this.fragment.couponListener;
            // With no listener set, the success path still logs and shows the toast.
            if (couponListener != null) {
                couponListener.onComplete();
            }
            this.fragment.k0();
        } else {
            AnalyticsLogger.logEvent("CouponRedeemFailed", false, new Bundle());
            this.fragment.r0(true);
            Toast.makeText(this.fragment.c0(), "Invalid Coupon!", 1).show();
        }
        return z_2.a;
    }
}
