/*
 * Abstract data-binding base for a card row. It holds the card, its title and two divider views,
 * plus plan, item and position values that a concrete subclass sets through the abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.premium.PremiumPlan;
import appopen.Item;

import com.google.android.material.card.MaterialCardView;

public abstract class MaterialCardDataBinding extends ViewDataBinding {
    public PremiumPlan bViewModel;

    public final MaterialCardView card;

    public final View nvtvBottomDivider;

    public final View nvtvTopDivider;

    public Item nvtvItem;

    public final TextView nvtvTitle;

    public Integer nvtvPosition;

    public MaterialCardDataBinding(DataBindingComponent component, View view, View nvtvTopDivider, View nvtvBottomDivider, MaterialCardView card, TextView nvtvTitle) {
        // The trailing 0 tells ViewDataBinding that this binding tracks no observable local
        // fields.
        super(component, view, 0);
        this.nvtvTopDivider = nvtvTopDivider;
        this.nvtvBottomDivider = nvtvBottomDivider;
        this.card = card;
        this.nvtvTitle = nvtvTitle;
    }

    /**
     * This class never writes nvtvItem, nvtvPosition or bViewModel itself, so those fields stay
     * null until a subclass or caller sets them.
     */
    public abstract void setItem(Item item);

    public abstract void setPosition(Integer position);
}
