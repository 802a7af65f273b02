package app.listeners;

import android.graphics.drawable.Drawable;

/**
 * The result of loading an image: the drawable on success, nothing on failure.
 */
public interface ResultCallback {

    void onSuccess(Drawable drawable);

    void onFailure();
}
