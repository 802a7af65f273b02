/*
 * Keeps the five views of a publisher avatar row and the PublisherDetail that ProfileAvatarBinding
 * shows in them.
 */
package app.feed.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.PublisherDetail;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ProfileAvatarBindingBase extends ViewDataBinding {
    public final CircleImageView avatar;
    public final AppCompatImageView badgeIcon;
    public final AppCompatTextView nameText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView timeText;
    /**
     * Writing this field marks nothing for rebinding. The views show it only on a pass started by
     * the constructor or by invalidateAll in ProfileAvatarBinding.
     */
    public PublisherDetail profile;

    public ProfileAvatarBindingBase(DataBindingComponent iBinding, View root, CircleImageView avatar, AppCompatImageView badgeIcon, AppCompatTextView nameText, AppCompatTextView subtitleText, AppCompatTextView timeText) {
        // Registers no observable fields, so profile is never observed for changes.
        super(iBinding, root, 0);
        this.avatar = avatar;
        this.badgeIcon = badgeIcon;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
    }
}
