/*
 * Waits for a view to attach before acting on the stored target. For type 0, on attach it
 * registers the OnFirstDrawListener with the view's draw pass and then unregisters itself. Other
 * types, and all detach events, do nothing.
 */
package app.podcast;

import android.view.View;

/**
 * type selects the target: 0 an OnFirstDrawListener (type 1, a TouchExplorationLayout, and the
 * others, a d_2 draw listener, are library parts: AttachStateListenerLibraryParts).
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
                // A ViewTreeObserver that is not alive throws on any other call, so registration
                // is skipped then. The observer is read afresh because a view's observer can
                // change on attach.
                if (onFirstDrawListener.view.getViewTreeObserver().isAlive()) {
                    onFirstDrawListener.view.getViewTreeObserver().addOnDrawListener(onFirstDrawListener);
                }
                // Removal happens even when registration was skipped, so this listener acts at
                // most once.
                onFirstDrawListener.view.removeOnAttachStateChangeListener(this);
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (this.type) {
            case 0:
                break;
        }
    }

}
