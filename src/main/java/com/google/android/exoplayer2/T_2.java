package com.google.android.exoplayer2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.pellenex.freelivetv.movies.R;

import values.ValueSlot;

/**
 * A holder of two values, b and c: the binding of a two-view row or of the player's controls (the views in
 * layout order), or a plain pair that its users fill in; as the slot of an array being read (A_2 kind 28), c is
 * the component type and b the array once made.
 */
public final class T_2 implements ValueSlot {
    public Object b;
    public Object c;

    public T_2() {
    }

    public T_2(Object b, Object c) {
        this.b = b;
        this.c = c;
    }

    /** The player controls: b the frame itself (shown on a playback error), c the row of controls. */
    public static T_2 bindPlayerControls(View view) {
        LinearLayout controls = ViewBindings.findChildViewById(view, R.id.controlsLayout);
        if (controls == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(R.id.controlsLayout));
        }
        return new T_2((FrameLayout) view, controls);
    }

    @Override
    public Class<?> getType() {
        return (Class<?>) c;
    }

    @Override
    public boolean isResolved() {
        return false;
    }

    @Override
    public Object getValue() {
        return b;
    }

    @Override
    public void setValue(Object value) {
        b = value;
    }
}
