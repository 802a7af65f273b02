/*
 * Abstract binding holder for one feed post card. It keeps references to sixteen views of the post
 * and to three bound variables: the card, the click handler and the list position. Subclasses
 * implement the setters that store those variables and rebind the views from them.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.callbacks.ActionListener;
import app.feed.FeedClickHandler;

import com.calvetec.newsfeedsdk.model.feeds.Card;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class PostItemBindingBase extends ViewDataBinding {

    @NonNull
    public final View dividerBottom;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final AppCompatImageView likeBtn;
    @NonNull
    public final AppCompatImageView platform;
    @NonNull
    public final AppCompatImageView playBtn;
    @NonNull
    public final View playIconBg;
    @NonNull
    public final AppCompatImageView sharePost;
    @NonNull
    public final LinearLayout topPost;
    @NonNull
    public final TextView topTv;
    /**
     * Card whose first item supplies the post's content when the subclass binds.
     */
    public Card mFeedItem;
    /**
     * Receives the post's click callbacks; while null, the subclass drops clicks.
     */
    public FeedClickHandler mListener;
    @NonNull
    public final AppCompatImageView media;
    @NonNull
    public final CircleImageView publisherPhoto;
    @NonNull
    public final AppCompatImageView publisherPhotoMenu;
    @NonNull
    public final AppCompatTextView publisherTime;
    @NonNull
    public final TextView publisherTitle;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView topPostTv;
    /**
     * Boxed so it can be null; the binding code unboxes null to 0.
     */
    public Integer mPosition;

    /**
     * Arguments are stored in order; the subclass decides which layout slot feeds each one.
     */
    public PostItemBindingBase(DataBindingComponent dataBindingComponent, View root,
                               View dividerBottom, View dividerTop, AppCompatImageView likeBtn,
                               AppCompatImageView platform, AppCompatImageView playBtn,
                               View playIconBg, AppCompatImageView sharePost, LinearLayout topPost,
                               TextView topTv, AppCompatImageView media,
                               CircleImageView publisherPhoto,
                               AppCompatImageView publisherPhotoMenu,
                               AppCompatTextView publisherTime, TextView publisherTitle,
                               AppCompatTextView titleText,
                               AppCompatTextView topPostTv) {
        super(dataBindingComponent, root, 0);
        this.dividerBottom = dividerBottom;
        this.dividerTop = dividerTop;
        this.likeBtn = likeBtn;
        this.platform = platform;
        this.playBtn = playBtn;
        this.playIconBg = playIconBg;
        this.sharePost = sharePost;
        this.topPost = topPost;
        this.topTv = topTv;
        this.media = media;
        this.publisherPhoto = publisherPhoto;
        this.publisherPhotoMenu = publisherPhotoMenu;
        this.publisherTime = publisherTime;
        this.publisherTitle = publisherTitle;
        this.titleText = titleText;
        this.topPostTv = topPostTv;
    }

    public abstract void setFeedItem(@Nullable Card feedItem);

    /**
     * Takes the wider ActionListener type, but the implementation casts it to FeedClickHandler, so
     * callers must pass one.
     */
    public abstract void setListener(@Nullable ActionListener listener);

    /**
     * Position reported to the click handler and the publisher listeners.
     */
    public abstract void setPosition(@Nullable Integer position);

}
