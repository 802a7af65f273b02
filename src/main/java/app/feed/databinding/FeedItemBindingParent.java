/*
 * Abstract base for a feed item layout with a header (avatar, source icon and name, publisher,
 * time, verified badge), text (headline, subtitle) and an action row of like, comment, share,
 * bookmark and more controls with their counts. It only stores the views a subclass constructor
 * hands it plus three bound values. Subclasses own the setters and all binding logic.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import app.feed.FeedClickHandler;
import app.callbacks.ActionListener;
import com.calvetec.newsfeedsdk.model.feeds.Card;

public abstract class FeedItemBindingParent extends ViewDataBinding {
    public final CircleImageView avatar;

    public final AppCompatTextView commentCount;

    public final TextView likeCount;

    public final View topSpacer;


    public final AppCompatImageView verifiedBadge;

    public final LinearLayout actionRow;

    public final AppCompatTextView publisherName;

    public final AppCompatImageView commentIcon;

    public final AppCompatTextView headline;

    public final AppCompatTextView shareCount;

    public final AppCompatImageView shareIcon;

    public final AppCompatTextView timeView;

    public final View bottomSpacer;

    public final AppCompatImageView moreIcon;

    public final AppCompatImageView likeIcon;

    public final AppCompatImageView sourceIcon;

    public final AppCompatImageView bookmarkIcon;

    public final AppCompatTextView sourceName;

    public final View actionDivider;

    public final TextView subtitle;

    /**
     * item, handler and position are the bound values; the abstract setters below let subclasses
     * mark them dirty.
     */
    public Card item;


    public FeedClickHandler handler;

    public Integer position;

    /**
     * Parameter order differs from the order the fields are declared in, so a subclass must pass
     * views in this list's order. Two arguments of the same type swapped would still compile and
     * bind the wrong view.
     */
    public FeedItemBindingParent(DataBindingComponent component, View root,
                                 View topSpacer, View bottomSpacer, AppCompatImageView bookmarkIcon,
                                 AppCompatImageView shareIcon, AppCompatImageView moreIcon,
                                 View actionDivider, AppCompatImageView likeIcon,
                                 AppCompatImageView commentIcon, LinearLayout actionRow,
                                 TextView likeCount, AppCompatImageView verifiedBadge,
                                 CircleImageView avatar, AppCompatImageView sourceIcon,
                                 AppCompatTextView headline, TextView subtitle,
                                 AppCompatTextView publisherName, AppCompatTextView timeView,
                                 AppCompatTextView commentCount, AppCompatTextView shareCount, AppCompatTextView sourceName) {
        // The last argument tells ViewDataBinding how many observable fields to track; 0 means
        // none.
        super(component, root, 0);
        this.topSpacer = topSpacer;
        this.bottomSpacer = bottomSpacer;
        this.bookmarkIcon = bookmarkIcon;
        this.shareIcon = shareIcon;
        this.moreIcon = moreIcon;
        this.actionDivider = actionDivider;
        this.likeIcon = likeIcon;
        this.commentIcon = commentIcon;
        this.actionRow = actionRow;
        this.likeCount = likeCount;
        this.verifiedBadge = verifiedBadge;
        this.avatar = avatar;
        this.sourceIcon = sourceIcon;
        this.headline = headline;
        this.subtitle = subtitle;
        this.publisherName = publisherName;
        this.timeView = timeView;
        this.commentCount = commentCount;
        this.shareCount = shareCount;
        this.sourceName = sourceName;
    }

    public abstract void setItem(Card item);

    /**
     * Takes the broad ActionListener while handler is a FeedClickHandler, so an implementation
     * must cast or convert the listener.
     */
    public abstract void setHandler(ActionListener listener);

    public abstract void setPosition(Integer position);
}
