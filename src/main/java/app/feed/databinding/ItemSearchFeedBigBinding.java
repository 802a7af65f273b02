/*
 * Declares the views and bound variables of a large search-result feed card and leaves the setters
 * to a concrete subclass, which maps the layout and writes the data into these views. The views
 * are final and fixed by the constructor. feed, presenter and position change with each bind
 * through the abstract setters.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed.FeedClickHandler;
import app.callbacks.ActionListener;

import com.calvetec.newsfeedsdk.model.feeds.Card;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemSearchFeedBigBinding extends ViewDataBinding {

    public final View leftView;

    public final View rightView;

    public final AppCompatImageView avatarView;

    public final AppCompatImageView platformIcon;

    public final AppCompatImageView playIcon;

    public final View divider;

    public final AppCompatImageView menuIcon;

    public final LinearLayout actionsLayout;

    public final TextView nameText;

    public final AppCompatImageView mediaImage;

    public final CircleImageView profileImage;

    public final AppCompatImageView statusIcon;

    public final AppCompatTextView titleView;

    public final TextView subtitleView;

    public final AppCompatTextView timeView;

    public final AppCompatTextView countView;

    /**
     * feed, presenter and position are public, but only the setters mark them dirty and request a
     * rebind; assigning a field directly changes nothing on screen until some other change
     * triggers a binding pass.
     */
    public Card feed;

    public FeedClickHandler presenter;

    public Integer position;

    /**
     * Passes zero observed fields to ViewDataBinding, then stores the views by position:
     * likeButton becomes avatarView, shareButton becomes platformIcon, liveBadge becomes playIcon,
     * logoWatermark becomes menuIcon, vendorLogo becomes mediaImage and videoThumb becomes
     * profileImage.
     */
    public ItemSearchFeedBigBinding(
            DataBindingComponent component,
            View root,
            View leftPanel,
            View rightPanel,
            AppCompatImageView likeButton,
            AppCompatImageView shareButton,
            AppCompatImageView liveBadge,
            View mediaDivider,
            AppCompatImageView logoWatermark,
            LinearLayout mediaFooter,
            TextView vendorLabel,
            AppCompatImageView vendorLogo,
            CircleImageView videoThumb,
            AppCompatImageView recommendation,
            AppCompatTextView categoryLabel,
            TextView headlineText,
            AppCompatTextView dateLabel,
            AppCompatTextView votesLabel
    ) {
        super(component, root, 0);
        this.leftView = leftPanel;
        this.rightView = rightPanel;
        this.avatarView = likeButton;
        this.platformIcon = shareButton;
        this.playIcon = liveBadge;
        this.divider = mediaDivider;
        this.menuIcon = logoWatermark;
        this.actionsLayout = mediaFooter;
        this.nameText = vendorLabel;
        this.mediaImage = vendorLogo;
        this.profileImage = videoThumb;
        this.statusIcon = recommendation;
        this.titleView = categoryLabel;
        this.subtitleView = headlineText;
        this.timeView = dateLabel;
        this.countView = votesLabel;
    }

    public abstract void setFeed(Card feed);

    public abstract void setPosition(Integer position);

    /**
     * Takes the wider ActionListener type although presenter is a FeedClickHandler, so an
     * implementation has to cast the argument before storing it.
     */
    public abstract void setPresenter(ActionListener presenter);
}
