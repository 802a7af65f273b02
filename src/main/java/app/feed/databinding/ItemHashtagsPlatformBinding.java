/*
 * Abstract binding base that stores the three views a subclass hands to its constructor, plus the
 * variables that subclass binds from. The constructor only stores the views, and the setters and
 * any rebinding are left to the subclass.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed.PostFeedAdapter;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;

import de.hdodenhof.circleimageview.CircleImageView;

/** Base of a podcast section's publisher/category tile (item_hashtags_platform): picture, bio and name, the item, its adapter and position. */
public abstract class ItemHashtagsPlatformBinding extends ViewDataBinding {
    public final CircleImageView avatar;
    public final TextView bio;
    public final AppCompatTextView name;
    /**
     * There is no abstract setter for item here, so it is assigned directly.
     */
    public FeedItem item;
    public PostFeedAdapter handler;
    public Integer position;

    public ItemHashtagsPlatformBinding(DataBindingComponent component, View root, CircleImageView avatar, TextView bio, AppCompatTextView name) {
        // A local field count of 0 means the base tracks no observable fields.
        super(component, root, 0);
        this.avatar = avatar;
        this.bio = bio;
        this.name = name;
    }

    public abstract void setAuthorHandler(PostFeedAdapter handler);

    public abstract void setPosition(Integer position);
}
