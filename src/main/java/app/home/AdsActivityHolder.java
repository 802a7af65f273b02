package app.home;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Holds an activity with its request code; both fields are final.
 */
public final class AdsActivityHolder {
    public final int requestCode;
    public final AppCompatActivity activity;

    public AdsActivityHolder(AppCompatActivity activity, int requestCode) {
        this.requestCode = requestCode;
        this.activity = activity;
    }

    private void dispose() {
    }
}
