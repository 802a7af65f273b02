/*
 * Radio button that can tint itself from the theme's material colors. setUseMaterialThemeColors
 * stores the flag and then applies or clears the button tint. When the flag is set,
 * onAttachedToWindow reapplies the tint if none is present. The tint list is built on first use
 * and cached afterwards.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.color.MaterialColors;
import com.pellenex.freelivetv.movies.R;

public final class MaterialRadioButton extends AppCompatRadioButton {

    /**
     * Matched in order: enabled and checked, enabled and unchecked, disabled and checked, disabled
     * and unchecked. A negative attribute means that state must be absent, and the colors array is
     * indexed in the same order.
     */
    public static final int[][] ENABLED_STATES = new int[][]{
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };
    public boolean useMaterialThemeColors;
    public ColorStateList tintList;

    public MaterialRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (tintList == null) {
            int[] colors = new int[ENABLED_STATES.length];
            int baseColor = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
            // Each color is layered over colorSurface: checked and enabled uses
            // colorControlActivated at 1.0; unchecked and enabled uses colorOnSurface at 0.54;
            // both disabled states use colorOnSurface at 0.38, so they look the same.
            colors[0] = MaterialColors.layer(colorSurface, baseColor, 1.0f);
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            tintList = new ColorStateList(ENABLED_STATES, colors);
        }
        return tintList;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (useMaterialThemeColors && getButtonTintList() == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            setButtonTintList(getMaterialThemeColorsTintList());
        } else {
            setButtonTintList(null);
        }
    }
}
