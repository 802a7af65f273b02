package com.google.firebase.messaging;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.pellenex.freelivetv.movies.R;

import java.lang.ref.Reference;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * A holder of up to five values, b, c, d, f and g, told apart by kind: the view bindings of several screens and
 * rows (the views in layout order), or plain value holders that their users fill in.
 */
public final class s_2 {
    public final int a;
    public Object b;
    public Object c;
    public Object d;
    public Object f;
    public Object g;

    /** A value holder; its users set the fields. */
    public s_2(int kind, boolean unused) {
        this.a = kind;
    }

    /** A binding of four views. */
    public s_2(Object c, Object d, Object f, Object g, int kind) {
        this.a = kind;
        this.c = c;
        this.d = d;
        this.f = f;
        this.g = g;
    }

    /** A binding of five views; b is the root. */
    public s_2(Object b, Object c, Object d, Object f, Object g, int kind) {
        this(c, d, f, g, kind);
        this.b = b;
    }

    /** The rating card: c the card, d "submit", f "not now", g the rating bar. */
    public static s_2 bindRatingCard(View view) {
        TextView submit = ViewBindings.findChildViewById(view, R.id.submitButton);
        TextView notNow = ViewBindings.findChildViewById(view, R.id.notNowButton);
        MaterialRatingBar ratingBar = ViewBindings.findChildViewById(view, R.id.ratingBar);
        if (submit == null || notNow == null || ratingBar == null) {
            throw missing(view, submit == null ? R.id.submitButton : notNow == null ? R.id.notNowButton : R.id.ratingBar);
        }
        return new s_2((CardView) view, submit, notNow, ratingBar, 0);
    }

    /** A picture item: c the item, d its caption, f the picture's frame, g the picture. */
    public static s_2 bindPictureItem(View view) {
        TextView caption = ViewBindings.findChildViewById(view, R.id.itemCaption);
        RelativeLayout frame = ViewBindings.findChildViewById(view, R.id.itemFrame);
        ImageView image = ViewBindings.findChildViewById(view, R.id.itemImage);
        if (caption == null || frame == null || image == null) {
            throw missing(view, caption == null ? R.id.itemCaption : frame == null ? R.id.itemFrame : R.id.itemImage);
        }
        return new s_2((RelativeLayout) view, caption, frame, image, 1);
    }

    /** A section row: c its header, d its list, f "view all", g its title; b the row. */
    public static s_2 bindSectionRow(View view) {
        Group header = ViewBindings.findChildViewById(view, R.id.headerGroup);
        RecyclerView list = ViewBindings.findChildViewById(view, R.id.recyclerView);
        TextView viewAll = ViewBindings.findChildViewById(view, R.id.viewAll);
        TextView title = ViewBindings.findChildViewById(view, R.id.sectionTitle);
        if (header == null || list == null || viewAll == null || title == null) {
            throw missing(view, header == null ? R.id.headerGroup : list == null ? R.id.recyclerView
                    : viewAll == null ? R.id.viewAll : R.id.sectionTitle);
        }
        return new s_2(view, header, list, viewAll, title, 2);
    }

    // The rating card's views under the names its screens read them by.

    public View getRatingCard() {
        return (View) c;
    }

    public View getCardView() {
        return (View) c;
    }

    public View getIcon() {
        return (View) c;
    }

    public View getRatingBar() {
        return (View) g;
    }

    public View getRateText() {
        return (View) d;
    }

    public View getRateButton() {
        return (View) d;
    }

    public View getRatingYes() {
        return (View) d;
    }

    public View getPrimaryAction() {
        return (View) d;
    }

    public View getLaterText() {
        return (View) f;
    }

    public View getLaterButton() {
        return (View) f;
    }

    public View getRatingNo() {
        return (View) f;
    }

    public View getSecondaryAction() {
        return (View) f;
    }

    /** Drops a cleared reference from the map of live references held in g. */
    public void removeReference(Reference<?> reference) {
        synchronized (this) {
            ((Map<?, ?>) g).values().remove(reference);
        }
    }

    private static NullPointerException missing(View view, int id) {
        return new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
