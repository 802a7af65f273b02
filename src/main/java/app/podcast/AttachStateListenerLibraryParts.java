package app.podcast;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityManagerCompat;

import java.util.WeakHashMap;

import views.TouchExplorationLayout;

/**
 * R8 merge: AttachStateListener's type 1 was Material's text-field end layout (it keeps its
 * touch-exploration listener registered while attached) and its other types Firebase
 * Performance's first-draw listener; no app code builds these types. Moved here verbatim and left
 * out of the build (README).
 */
public final class AttachStateListenerLibraryParts implements View.OnAttachStateChangeListener {

    public final Object target;
    public final int type;

    public AttachStateListenerLibraryParts(Object observer, int type) {
        this.type = type;
        this.target = observer;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        Object obj = this.target;
        switch (this.type) {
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
