/*
 * Builds and keeps in step the drawables behind a MaterialCardView: a shape drawable for the
 * background, and a foreground that is either a second shape drawable or, for clickable cards, a
 * layer stack of ripple, that shape and an overlay. Every drawable handed to the view goes through
 * wrapWithInset, whose padding grows with maximum elevation and, under compat padding, with the
 * largest corner inset. setShapeAppearance gives one shape model to every shape drawable. The
 * overlay layer is positioned by updateLayerInsets and faded by setForegroundVisible.
 */
package app.card;

import anim.Interpolators;
import app.errors.ThrowableFormatter;
import app.ui2.AnimatorUpdateDispatcher;
import attrs.Styleables;
import app.alerts.AlerterFactory;
import delegates.ContentAdapter;
import delegates.FavouriteSuccessContinuation;
import delegates.MovieDetailsViewModel;
import delegates.RoundedCorner;
import delegates.SportsListType;
import states.StateSets;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.material.card.MaterialCardView;

import java.util.WeakHashMap;

public final class CardHelper {
    public static final double cos45 = Math.cos(Math.toRadians(45.0d));
    /**
     * Used as the overlay when setOverlay receives null; a ColorDrawable on API 28 and below, null
     * on later versions.
     */
    public static final ColorDrawable emptyDrawable = Build.VERSION.SDK_INT <= 28 ? new ColorDrawable() : null;
    public int contentInsetTop;
    public final Rect contentBounds = new Rect();
    public MovieDetailsViewModel shapeAppearance;
    public final FavouriteSuccessContinuation shapeDrawable;
    public final FavouriteSuccessContinuation backgroundShapeDrawable;
    public FavouriteSuccessContinuation rippleShape;
    public RippleDrawable rippleDrawable;
    public LayerDrawable layerDrawable;
    public Drawable currentForeground;
    public ValueAnimator foregroundAnimator;
    public boolean backgroundSuppressed = false;
    /**
     * Overlay opacity from 0 to 1, kept so an interrupted fade resumes from where it stopped.
     */
    public float foregroundAlpha = 0.0f;
    public Drawable foregroundOverlay;
    public final MaterialCardView cardView;
    public int insetStart;
    public int insetEnd;
    /**
     * Only the END and BOTTOM bits are read, pinning the overlay to the right or bottom instead of
     * the left or top.
     */
    public int gravity;
    public boolean pendingUpdate;
    public ColorStateList rippleColor;
    public ColorStateList strokeColor;
    public ColorStateList overlayTint;
    public final int showDuration;
    public final int hideDuration;
    public final TimeInterpolator interpolator;

    /**
     * backgroundShapeDrawable is created before setShapeAppearance so it receives the model;
     * rippleShape is still null then and picks the model up when buildForegroundLayer creates it.
     */
    public CardHelper(MaterialCardView materialCardView, AttributeSet attrs) {
        this.cardView = materialCardView;
        FavouriteSuccessContinuation materialShapeDrawable = new FavouriteSuccessContinuation(materialCardView.getContext(), attrs, 2130969586, 2132083924);
        this.shapeDrawable = materialShapeDrawable;
        materialShapeDrawable.initialize(materialCardView.getContext());
        this.shapeDrawable.refresh();
        ContentAdapter shapeAppearanceModelBuilder = this.shapeDrawable.state.appearance.toBuilder();
        TypedArray attributes = materialCardView.getContext().obtainStyledAttributes(attrs, Styleables.card, 2130969586, 2132083024);
        // When the card style sets a dimension at index 3, every corner is overridden with it;
        // otherwise the shape drawable's own sizes stay.
        if (attributes.hasValue(3)) {
            shapeAppearanceModelBuilder.setAllCornerSizes(attributes.getDimension(3, 0.0f));
        }
        this.backgroundShapeDrawable = new FavouriteSuccessContinuation();
        setShapeAppearance(shapeAppearanceModelBuilder.build());
        this.interpolator = ThrowableFormatter.resolveInterpolator(materialCardView.getContext(), 2130969661, Interpolators.defaultInterpolator);
        this.showDuration = ThrowableFormatter.resolveDuration(2130969651, materialCardView.getContext(), 300);
        this.hideDuration = ThrowableFormatter.resolveDuration(2130969650, materialCardView.getContext(), 300);
        attributes.recycle();
    }

    /**
     * RoundedCorner gives (1 - cos45) times the radius, so radius 16 gives about 4.69;
     * SportsListType gives half, 8 for 16; any other class, null included, gives 0.
     */
    public static float cornerInset(AlerterFactory corner, float parentCornerRadius) {
        if ((corner instanceof RoundedCorner)) {
            return (float) ((1.0d - cos45) * parentCornerRadius);
        }
        if ((corner instanceof SportsListType)) {
            return parentCornerRadius / 2.0f;
        }
        return 0.0f;
    }

    /**
     * Largest inset over the four corners; three sizes are resolved against the drawable's current
     * bounds, so the result can change after a resize.
     */
    public final float getMaxCornerInset() {
        AlerterFactory topLeftCorner = this.shapeAppearance.topLeft;
        FavouriteSuccessContinuation materialShapeDrawable = this.shapeDrawable;
        return Math.max(Math.max(cornerInset(topLeftCorner, materialShapeDrawable.topLeftCornerSize()), cornerInset(this.shapeAppearance.topRight, materialShapeDrawable.state.appearance.topRightSize.resolve(materialShapeDrawable.boundsRect()))), Math.max(cornerInset(this.shapeAppearance.bottomRight, materialShapeDrawable.state.appearance.bottomRightSize.resolve(materialShapeDrawable.boundsRect())), cornerInset(this.shapeAppearance.bottomLeft, materialShapeDrawable.state.appearance.bottomLeftSize.resolve(materialShapeDrawable.boundsRect()))));
    }

    /**
     * Ripple and layer stack are created once and reused. The ripple's mask is its own shape
     * drawable from the current model and its content is null, so it paints only the ripple; layer
     * 2 gets the id setOverlay uses to swap the overlay.
     */
    public final LayerDrawable buildForegroundLayer() {
        if (this.rippleDrawable == null) {
            int[] rippleStates = StateSets.rippleStates;
            this.rippleShape = new FavouriteSuccessContinuation(this.shapeAppearance);
            this.rippleDrawable = new RippleDrawable(this.rippleColor, null, this.rippleShape);
        }
        if (this.layerDrawable == null) {
            Drawable[] layers = {this.rippleDrawable, this.backgroundShapeDrawable, this.foregroundOverlay};
            LayerDrawable layerDrawable = new LayerDrawable(layers);
            this.layerDrawable = layerDrawable;
            layerDrawable.setId(2, 2131362990);
        }
        return this.layerDrawable;
    }

    /**
     * With compat padding, vertical inset is 1.5 times maximum elevation and horizontal 1 times,
     * each plus the largest corner inset when useCompatPadding holds, rounded up: elevation 4, no
     * corner inset gives 6 and 4.
     */
    public final CardInsetDrawable wrapWithInset(Drawable drawable) {
        int vertical;
        int horizontal;
        MaterialCardView materialCardView = this.cardView;
        if (materialCardView.getUseCompatPadding()) {
            float verticalInset = (materialCardView.getMaxCardElevation() * 1.5f) + (useCompatPadding() ? getMaxCornerInset() : 0.0f);
            vertical = (int) Math.ceil(verticalInset);
            horizontal = (int) Math.ceil(materialCardView.getMaxCardElevation() + (useCompatPadding() ? getMaxCornerInset() : 0.0f));
        } else {
            horizontal = 0;
            vertical = 0;
        }
        return new CardInsetDrawable(drawable, horizontal, vertical, horizontal, vertical);
    }

    /**
     * Does nothing before buildForegroundLayer. Padding here is twice the per-side amount of
     * wrapWithInset, before rounding. With width 200, insetStart 16, insetEnd 24, no padding and
     * no END bit, left is 16 and right 160, a box 24 wide; with END, left 160 and right 16.
     */
    public final void updateLayerInsets(int width, int height) {
        LayerDrawable layerDrawable = this.layerDrawable;
        if (layerDrawable != null) {
            MaterialCardView materialCardView = this.cardView;
            int verticalPadding;
            int horizontalPadding;
            if (materialCardView.getUseCompatPadding()) {
                verticalPadding = (int) Math.ceil(((materialCardView.getMaxCardElevation() * 1.5f) + (useCompatPadding() ? getMaxCornerInset() : 0.0f)) * 2.0f);
                horizontalPadding = (int) Math.ceil((materialCardView.getMaxCardElevation() + (useCompatPadding() ? getMaxCornerInset() : 0.0f)) * 2.0f);
            } else {
                verticalPadding = 0;
                horizontalPadding = 0;
            }
            int gravity = this.gravity;
            int left = (gravity & Gravity.END) == Gravity.END ? width - this.insetStart - this.insetEnd - horizontalPadding : this.insetStart;
            int bottom = (gravity & Gravity.BOTTOM) == Gravity.BOTTOM ? this.insetStart : height - this.insetStart - this.insetEnd - verticalPadding;
            int right = (gravity & Gravity.END) == Gravity.END ? this.insetStart : width - this.insetStart - this.insetEnd - horizontalPadding;
            int top = (gravity & Gravity.BOTTOM) == Gravity.BOTTOM ? height - this.insetStart - this.insetEnd - verticalPadding : this.insetStart;
            WeakHashMap weakHashMap = ViewCompat.a;
            // Right-to-left layouts mirror the horizontal insets.
            if (materialCardView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                int swap = left;
                left = right;
                right = swap;
            }
            layerDrawable.setLayerInset(2, left, top, right, bottom);
        }
    }

    /**
     * No overlay means no work. A fade scales its duration by the distance left: showing from 0.4
     * with showDuration 300 runs 180 ms. Any running animator is cancelled first so two never
     * drive the alpha.
     */
    public final void setForegroundVisible(boolean visible, boolean animate) {
        if (this.foregroundOverlay != null) {
            float target = 0.0f;
            if (animate) {
                if (visible) {
                    target = 1.0f;
                }
                float remainder = visible ? 1.0f - this.foregroundAlpha : this.foregroundAlpha;
                ValueAnimator valueAnimator = this.foregroundAnimator;
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                    this.foregroundAnimator = null;
                }
                this.foregroundAnimator = ValueAnimator.ofFloat(this.foregroundAlpha, target);
                this.foregroundAnimator.addUpdateListener(new AnimatorUpdateDispatcher(this, 6));
                this.foregroundAnimator.setInterpolator(this.interpolator);
                this.foregroundAnimator.setDuration((long) ((visible ? this.showDuration : this.hideDuration) * remainder));
                this.foregroundAnimator.start();
                return;
            }
            this.foregroundOverlay.setAlpha(visible ? 255 : 0);
            this.foregroundAlpha = visible ? 1.0f : 0.0f;
        }
    }

    public final void setOverlay(Drawable drawable) {
        if (drawable != null) {
            // mutate keeps the tint set here from reaching drawables that share the same constant
            // state.
            Drawable mutate = drawable.mutate();
            this.foregroundOverlay = mutate;
            mutate.setTintList(this.overlayTint);
            setForegroundVisible(this.cardView.l, false);
        } else {
            this.foregroundOverlay = emptyDrawable;
        }
        // If the stack is not built yet, buildForegroundLayer picks up foregroundOverlay when it
        // runs.
        LayerDrawable layerDrawable = this.layerDrawable;
        if (layerDrawable != null) {
            layerDrawable.setDrawableByLayerId(2131362990, this.foregroundOverlay);
        }
    }

    /**
     * needsCompatShadow is set whenever isRoundRect is false for the new model.
     */
    public final void setShapeAppearance(MovieDetailsViewModel shapeAppearanceModel) {
        this.shapeAppearance = shapeAppearanceModel;
        FavouriteSuccessContinuation materialShapeDrawable = this.shapeDrawable;
        materialShapeDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        materialShapeDrawable.needsCompatShadow = !materialShapeDrawable.isRoundRect();
        FavouriteSuccessContinuation background = this.backgroundShapeDrawable;
        if (background != null) {
            background.setShapeAppearanceModel(shapeAppearanceModel);
        }
        FavouriteSuccessContinuation ripple = this.rippleShape;
        if (ripple != null) {
            ripple.setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    public final boolean useCompatPadding() {
        MaterialCardView materialCardView = this.cardView;
        return materialCardView.getPreventCornerOverlap() && this.shapeDrawable.isRoundRect() && materialCardView.getUseCompatPadding();
    }

    /**
     * The loop climbs through views that duplicate parent state and returns the clickability of
     * the first one that does not, or that has no View parent.
     */
    public final boolean hasClickableTarget() {
        View view = this.cardView;
        if (view.isClickable()) {
            return true;
        }
        while (view.isDuplicateParentStateEnabled() && (view.getParent() instanceof View)) {
            view = (View) view.getParent();
        }
        return view.isClickable();
    }

    /**
     * The view is touched only when the choice changes; an existing InsetDrawable foreground is
     * reused by swapping its drawable, otherwise a new wrapper is set.
     */
    public final void updateForeground() {
        Drawable drawable = this.currentForeground;
        Drawable newForeground = hasClickableTarget() ? buildForegroundLayer() : this.backgroundShapeDrawable;
        this.currentForeground = newForeground;
        if (drawable != newForeground) {
            View view = this.cardView;
            Drawable foreground = view.getForeground();
            if (foreground instanceof InsetDrawable) {
                ((InsetDrawable) foreground).setDrawable(newForeground);
            } else {
                view.setForeground(wrapWithInset(newForeground));
            }
        }
    }

    public final void updateContentPadding() {
        MaterialCardView materialCardView = this.cardView;
        // Largest corner inset when overlap prevention meets a non-round shape or useCompatPadding
        // holds, minus (1 - cos45) times the card radius when overlap prevention and compat
        // padding are both on, truncated. Round radius 16 with both on gives 0; SportsListType
        // corners of 16, compat off, give 8.
        int padding = (int) (((materialCardView.getPreventCornerOverlap() && !this.shapeDrawable.isRoundRect()) || useCompatPadding() ? getMaxCornerInset() : 0.0f) - ((!materialCardView.getPreventCornerOverlap() || !materialCardView.getUseCompatPadding()) ? 0.0f : (float) ((1.0d - cos45) * materialCardView.getCardViewRadius())));
        Rect rect = this.contentBounds;
        materialCardView.b(rect.left + padding, rect.top + padding, rect.right + padding, rect.bottom + padding);
    }

    /**
     * The foreground is rewrapped every time so its insets follow the latest elevation and corner
     * values.
     */
    public final void refreshCardBackground() {
        boolean suppressed = this.backgroundSuppressed;
        MaterialCardView materialCardView = this.cardView;
        if (!suppressed) {
            materialCardView.setBackgroundInternal(wrapWithInset(this.shapeDrawable));
        }
        materialCardView.setForeground(wrapWithInset(this.currentForeground));
    }
}
