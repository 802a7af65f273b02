/*
 * Base for a single-label row whose model is an ItemClickListener with a position. Subclasses
 * implement setPosition, and scheduleRebind exposes the protected requestRebind so outside code
 * can queue a binding pass.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listeners.ItemClickListener;

public abstract class AbstractTextBinding extends ViewDataBinding {
    public final TextView label;
    public ItemClickListener model;
    public Integer position;

    public AbstractTextBinding(DataBindingComponent component, View view, TextView label) {
        super(component, view, 0);
        this.label = label;
    }

    public abstract void setPosition(Integer position);

    /** Schedules the rebind. */
    public void scheduleRebind() {
        requestRebind();
    }
}
