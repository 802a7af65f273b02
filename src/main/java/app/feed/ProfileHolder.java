package app.feed;

import app.feed.databinding.ProfileBindingBase;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding is final; its root is the holder's recycled view.
 */
public final class ProfileHolder extends RecyclerView.ViewHolder {

    public final ProfileBindingBase binding;

    public ProfileHolder(ProfileBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
