package app.feed;

import app.feed.databinding.ProfileAvatarBindingBase;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The binding's root is itemView; the binding never changes.
 */
public final class ProfileAvatarHolder extends RecyclerView.ViewHolder {

    public final ProfileAvatarBindingBase binding;

    public ProfileAvatarHolder(ProfileAvatarBindingBase binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
