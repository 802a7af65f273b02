package app.premium;

import B9.G_2;

import android.widget.Toast;

import c9.z_2;

/**
 * Body matches CouponErrorCoroutine: same fragment call and same error toast.
 */
public final class PurchaseErrorCoroutine extends j9.i_2 implements q9.o_2 {
    public final CouponDialogFragment fragment;

    public PurchaseErrorCoroutine(CouponDialogFragment couponDialogFragment, h9.f continuation) {
        super(2, continuation);
        this.fragment = couponDialogFragment;
    }

    @Override
    public final h9.f create(Object obj, h9.f continuation) {
        return new PurchaseErrorCoroutine(this.fragment, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // create builds a new instance bound to the same fragment, so state on this copy is never
        // used by invoke.
        PurchaseErrorCoroutine purchaseErrorCoroutine = (PurchaseErrorCoroutine) create((G_2) obj, (h9.f) obj2);
        z_2 unit = z_2.a;
        purchaseErrorCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        R3.a_2.r(obj);
        CouponDialogFragment fragment = this.fragment;
        fragment.r0(true);
        Toast.makeText(fragment.c0(), "Some error occurred. Please try again!", 1).show();
        return z_2.a;
    }
}
