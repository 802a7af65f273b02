package app.podcast;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;

import java.util.WeakHashMap;

import views.TouchExplorationLayout;

/**
 * type selects the target: 0 an OnFirstDrawListener, 1 a TouchExplorationLayout, any other value a
 * d_2 draw listener.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {

    public final Object target;
    public final int type;

    public AttachStateListener(Object observer, int type) {
        this.type = type;
        this.target = observer;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                OnFirstDrawListener onFirstDrawListener = (OnFirstDrawListener) obj;
                // Adding a listener to a dead ViewTreeObserver throws IllegalStateException, so it
                // is added only while alive.
                if (onFirstDrawListener.view.getViewTreeObserver().isAlive()) {
                    onFirstDrawListener.view.getViewTreeObserver().addOnDrawListener(onFirstDrawListener);
                }
                // Removed after the first attach so that a later reattach cannot register the draw
                // listener twice.
                onFirstDrawListener.view.removeOnAttachStateChangeListener(this);
                return;
            case 1:
                TouchExplorationLayout layout = (TouchExplorationLayout) obj;
                if (layout.touchExplorationListener != null) {
                    AccessibilityManager accessibilityManager = layout.accessibilityManager;
                    if (accessibilityManager != null) {
                        WeakHashMap map = ViewCompat.a;
                        // The touch exploration listener is registered only while attached;
                        // detaching removes it again.
                        if (layout.isAttachedToWindow()) {
                            AccessibilityManagerCompat.a(accessibilityManager, layout.touchExplorationListener);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                view.getViewTreeObserver().addOnDrawListener((com.google.firebase.perf.util.d_2) obj);
                view.removeOnAttachStateChangeListener(this);
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (this.type) {
            case 0:
                // Type 0 stops listening on attach, so detaching has nothing to undo.
                break;
            case 1:
                TouchExplorationLayout layout = (TouchExplorationLayout) this.target;
                AccessibilityManagerCompat.TouchExplorationStateChangeListener touchExplorationStateChangeListener = layout.touchExplorationListener;
                if (touchExplorationStateChangeListener != null) {
                    AccessibilityManager accessibilityManager = layout.accessibilityManager;
                    if (accessibilityManager != null) {
                        AccessibilityManagerCompat.b(accessibilityManager, touchExplorationStateChangeListener);
                        return;
                    }
                    return;
                }
                return;
            default:
                // Detaching before the first attach drops this listener, so the draw listener is
                // never added.
                view.removeOnAttachStateChangeListener(this);
                return;
        }
    }

}
