/*
 * Declares the view handles and bound variables for a large feed card layout. A subclass locates
 * every child view and passes it to the constructor, which keeps each one in a final field. The
 * card, click handler and list position live in mutable fields that the abstract setters must
 * fill. ItemFeedBigBindingImpl supplies those setters, marks what changed and rebinds the views
 * from the card.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ActionListener;
import app.feed.FeedClickHandler;
import com.calvetec.newsfeedsdk.model.feeds.Card;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Callers hold this abstract type and should go through the setters rather than assign item,
 * callback or position, because in ItemFeedBigBindingImpl only the setters mark data as changed.
 */
public abstract class ItemFeedBigBinding extends ViewDataBinding {
    public final View dividerTop;
    public final View dividerBottom;
    public final AppCompatImageView likeIcon;
    public final AppCompatImageView platformIcon;
    public final AppCompatImageView youtubeIconLeft;
    public final View youtubeIconRight;
    public final AppCompatImageView shareIcon;
    public final AppCompatImageView commentIcon;
    public final LinearLayout reactionsLayout;
    public final TextView moreText;
    public final AppCompatImageView thumbnail;
    public final CircleImageView avatar;
    public final AppCompatImageView menuLabel;
    public final AppCompatTextView timeText;
    public final TextView publisherNameText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView descriptionText;
    public final AppCompatTextView followButton;
    public final AppCompatTextView likesText;
    public final AppCompatTextView ctaText;
    /**
     * These hold the last values given to the setters. executeBindings and the click handlers read
     * them, so a direct write to one of these fields is seen only at the next rebind or tap.
     */
    public Card item;
    public FeedClickHandler callback;
    public Integer position;

    /**
     * Each argument must be the view for its slot, in this order. The 0 passed to ViewDataBinding
     * registers no observable fields, so data reaches the views only through the setters or
     * invalidateAll.
     */
    public ItemFeedBigBinding(DataBindingComponent iBinding, View root, View dividerTop, View dividerBottom, AppCompatImageView likeIcon, AppCompatImageView platformIcon, AppCompatImageView youtubeIconLeft, View youtubeIconRight, AppCompatImageView shareIcon, AppCompatImageView commentIcon, LinearLayout reactionsLayout, TextView moreText, AppCompatImageView thumbnail, CircleImageView avatar, AppCompatImageView menuLabel, AppCompatTextView timeText, TextView publisherNameText, AppCompatTextView titleText, AppCompatTextView descriptionText, AppCompatTextView followButton, AppCompatTextView likesText, AppCompatTextView ctaText) {
        super(iBinding, root, 0);
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.likeIcon = likeIcon;
        this.platformIcon = platformIcon;
        this.youtubeIconLeft = youtubeIconLeft;
        this.youtubeIconRight = youtubeIconRight;
        this.shareIcon = shareIcon;
        this.commentIcon = commentIcon;
        this.reactionsLayout = reactionsLayout;
        this.moreText = moreText;
        this.thumbnail = thumbnail;
        this.avatar = avatar;
        this.menuLabel = menuLabel;
        this.timeText = timeText;
        this.publisherNameText = publisherNameText;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.followButton = followButton;
        this.likesText = likesText;
        this.ctaText = ctaText;
    }

    /**
     * In ItemFeedBigBindingImpl a null card leaves every text, image and count at its empty
     * default on the next pass.
     */
    public abstract void setItem(Card card);

    /**
     * The parameter is the wider ActionListener type, but ItemFeedBigBindingImpl casts it to
     * FeedClickHandler. Any other ActionListener fails there with ClassCastException.
     */
    public abstract void setCallback(ActionListener actionListener);

    /**
     * Boxed and may be null. ItemFeedBigBindingImpl unboxes it with safeUnbox, so null becomes 0 for
     * publisher listeners.
     */
    public abstract void setPosition(Integer num);
}
