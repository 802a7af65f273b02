/*
 * Watches a view until its first draw, then posts two tasks on the main thread. If the view cannot
 * take a draw listener yet, registration is handed to an AttachStateListener of type 0, which adds
 * this listener once the view attaches. The drawn flag keeps later draws from posting again.
 */
package app.podcast;

import app.podcast.FirstDrawTask;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewTreeObserver;

import app.newsfeed.callbacks.PostDetailCallback2;

/**
 * Posts the callback once, on the first draw of the view.
 */
public final class OnFirstDrawListener implements ViewTreeObserver.OnDrawListener {

    public final View view;
    public final PostDetailCallback2 callback;
    public final Handler handler;
    public boolean drawn;

    public OnFirstDrawListener(View view, PostDetailCallback2 callback) {
        this.view = view;
        this.callback = callback;
        // Bound to the main looper whatever thread constructs the listener, so both tasks run on
        // the main thread.
        this.handler = new Handler(Looper.getMainLooper());
        // Registering requires a live observer and an attached view; otherwise the
        // AttachStateListener waits for attachment.
        if (!view.getViewTreeObserver().isAlive() || !view.isAttachedToWindow()) {
            view.addOnAttachStateChangeListener(
                    new AttachStateListener(this, 0));
        } else {
            view.getViewTreeObserver().addOnDrawListener(this);
        }
    }

    @Override
    public void onDraw() {
        if (!drawn) {
            drawn = true;
            // The callback task goes to the front of the main queue, ahead of pending messages.
            // The second task is posted normally and so runs after it.
            this.handler.postAtFrontOfQueue(new FirstDrawTask(this.callback, 16));
            this.handler.post(new FirstDrawTask(this, 17));
        }
    }

}
