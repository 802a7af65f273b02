package app.premium;

/** Told when a purchase or a redeemed coupon has gone through (the dialog's button calls onAction). */
public interface PurchaseCallback {
    void onComplete();

    default void onAction() {
        onComplete();
    }
}
