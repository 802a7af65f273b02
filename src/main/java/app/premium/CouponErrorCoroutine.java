package app.premium;

import B9.G_2;

import android.widget.Toast;

import c9.z_2;

/**
 * Shows a long error toast for the coupon dialog; Toast needs a Looper thread, so this body must
 * run on one.
 */
public final class CouponErrorCoroutine extends j9.i_2 implements q9.o_2 {
    public final CouponDialogFragment fragment;

    public CouponErrorCoroutine(CouponDialogFragment couponDialogFragment, h9.f continuation) {
        super(2, continuation);
        this.fragment = couponDialogFragment;
    }

    @Override
    public final h9.f create(Object obj, h9.f continuation) {
        return new CouponErrorCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CouponErrorCoroutine couponErrorCoroutine = (CouponErrorCoroutine) create((G_2) obj, (h9.f) obj2);
        z_2 unit = z_2.a;
        couponErrorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        R3.a_2.r(obj);
        this.fragment.r0(true);
        Toast.makeText(this.fragment.c0(), "Some error occurred. Please try again!", 1).show();
        return z_2.a;
    }
}
