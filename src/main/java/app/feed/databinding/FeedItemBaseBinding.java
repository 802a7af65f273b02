/*
 * Abstract binding for a feed item layout. The constructor stores twelve view references taken
 * from the layout. The four abstract setters let a subclass store the card, the view model, the
 * position and the click handler, then update those views; FeedItemBinding is a subclass that maps
 * the views and reacts to each setter.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import app.feed.FeedClickHandler;
import app.callbacks.ActionListener;

public abstract class FeedItemBaseBinding extends ViewDataBinding {
    public final LottieAnimationView playerView;
    public final AppCompatImageView profileImage;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatImageView likeButton;
    public final AppCompatImageView shareButton;
    public final LinearLayout commentContainer;
    public final LinearLayout bottomContainer;
    public final AppCompatImageView moreButton;
    public final StyledPlayerView videoView;
    public final ConstraintLayout rootLayout;
    public final TextView descriptionText;
    /**
     * Binding variables written by the setters below; they stay null until set, and the subclass
     * reads them both when rebinding and when a click arrives.
     */
    public Card feedItem;
    public FeedClickHandler viewModel;
    public Integer position;
    public FeedClickHandler clickHandler;

    public FeedItemBaseBinding(final DataBindingComponent dataBindingComponent, final View view, final LottieAnimationView playerView, final AppCompatImageView profileImage, final AppCompatTextView titleText, final AppCompatTextView subtitleText, final AppCompatImageView likeButton, final AppCompatImageView shareButton, final LinearLayout commentContainer, final LinearLayout bottomContainer, final AppCompatImageView moreButton, final StyledPlayerView videoView, final ConstraintLayout rootLayout, final TextView descriptionText) {
        // Passes 0 as the local field count, so no observable fields are tracked; the subclass's
        // onFieldChange accordingly always returns false.
        super(dataBindingComponent, view, 0);
        this.playerView = playerView;
        this.profileImage = profileImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.likeButton = likeButton;
        this.shareButton = shareButton;
        this.commentContainer = commentContainer;
        this.bottomContainer = bottomContainer;
        this.moreButton = moreButton;
        this.videoView = videoView;
        this.rootLayout = rootLayout;
        this.descriptionText = descriptionText;
    }

    public abstract void setFeedItem(final Card feedItem);

    public abstract void setViewModel(final FeedClickHandler viewModel);

    /**
     * Takes an ActionListener though the field is a FeedClickHandler; the subclass casts, so the
     * argument must also be a FeedClickHandler or the cast throws ClassCastException.
     */
    public abstract void setClickHandler(final ActionListener clickHandler);

    public abstract void setPosition(final Integer position);
}
