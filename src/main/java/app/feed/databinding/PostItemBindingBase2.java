/*
 * Declares the twenty view fields and three bound variables of the reaction-enabled post card
 * binding, and a concrete subclass implements setItem and setIndex. The views are handed in once
 * through the constructor and kept in final fields. item, handler and index are plain mutable
 * fields that hold null until something writes them.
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

import app.feed.FeedClickHandler;

import com.calvetec.newsfeedsdk.model.feeds.Card;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base of PostItemBinding (a feed post card with reactions): the views it binds, in the order its
 * constructor passes them, and its three bound variables.
 */
public abstract class PostItemBindingBase2 extends ViewDataBinding {
    @NonNull
    public final View wowCountView;
    @NonNull
    public final View wowImageView;
    @NonNull
    public final AppCompatImageView likeImageView;
    @NonNull
    public final AppCompatImageView platformImageView;
    @NonNull
    public final AppCompatImageView youtubeImageView;
    @NonNull
    public final View youtubeOverlayView;
    @NonNull
    public final AppCompatImageView shareImageView;
    @NonNull
    public final AppCompatImageView quickShareImageView;
    @NonNull
    public final LinearLayout likeLayout;
    @NonNull
    public final TextView tagTextView;
    @NonNull
    public final AppCompatImageView mediaImageView;
    @NonNull
    public final CircleImageView publisherImageView;
    @NonNull
    public final AppCompatImageView optionsImageView;
    @NonNull
    public final AppCompatTextView timeTextView;
    @NonNull
    public final TextView publisherNameTextView;
    @NonNull
    public final AppCompatTextView titleTextView;
    @NonNull
    public final AppCompatTextView commentCountTextView;
    @NonNull
    public final AppCompatTextView followTextView;
    @NonNull
    public final AppCompatTextView reactionCountTextView;
    @NonNull
    public final AppCompatTextView headerTextView;

    /** Bound variables, written by the setters; all may be null. */
    public Card item;
    /**
     * Unlike item and index, handler has no abstract setter declared here, so it is written
     * directly or through a setter a subclass adds.
     */
    public FeedClickHandler handler;
    public Integer index;

    /**
     * Views are matched by position only, and many neighbours share a type, such as likeImageView
     * and platformImageView. Swapping two arguments of the same type therefore compiles and puts
     * the wrong view in a field.
     */
    public PostItemBindingBase2(DataBindingComponent dataBindingComponent, View root,
                                View wowCountView, View wowImageView,
                                AppCompatImageView likeImageView, AppCompatImageView platformImageView,
                                AppCompatImageView youtubeImageView, View youtubeOverlayView,
                                AppCompatImageView shareImageView, AppCompatImageView quickShareImageView,
                                LinearLayout likeLayout, TextView tagTextView,
                                AppCompatImageView mediaImageView, CircleImageView publisherImageView,
                                AppCompatImageView optionsImageView, AppCompatTextView timeTextView,
                                TextView publisherNameTextView, AppCompatTextView titleTextView,
                                AppCompatTextView commentCountTextView, AppCompatTextView followTextView,
                                AppCompatTextView reactionCountTextView, AppCompatTextView headerTextView) {
        // The third argument to ViewDataBinding is the count of observable local fields; 0 means
        // this binding registers listeners on no observable data.
        super(dataBindingComponent, root, 0);
        this.wowCountView = wowCountView;
        this.wowImageView = wowImageView;
        this.likeImageView = likeImageView;
        this.platformImageView = platformImageView;
        this.youtubeImageView = youtubeImageView;
        this.youtubeOverlayView = youtubeOverlayView;
        this.shareImageView = shareImageView;
        this.quickShareImageView = quickShareImageView;
        this.likeLayout = likeLayout;
        this.tagTextView = tagTextView;
        this.mediaImageView = mediaImageView;
        this.publisherImageView = publisherImageView;
        this.optionsImageView = optionsImageView;
        this.timeTextView = timeTextView;
        this.publisherNameTextView = publisherNameTextView;
        this.titleTextView = titleTextView;
        this.commentCountTextView = commentCountTextView;
        this.followTextView = followTextView;
        this.reactionCountTextView = reactionCountTextView;
        this.headerTextView = headerTextView;
    }

    public abstract void setItem(@Nullable Card item);

    public abstract void setIndex(@Nullable Integer index);
}
