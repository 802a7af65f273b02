/*
 * Holds one premium plan card's data binding together with the adapter that created it; the
 * binding's root view becomes the holder's item view.
 */
package app.premium;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.MaterialCardDataBinding;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final PremiumPlanAdapter adapter;
    public final MaterialCardDataBinding binding;

    public ItemViewHolder(PremiumPlanAdapter adapterItemCallback, MaterialCardDataBinding materialCardDataBinding) {
        super(materialCardDataBinding.getRoot());
        this.adapter = adapterItemCallback;
        this.binding = materialCardDataBinding;
    }
}
