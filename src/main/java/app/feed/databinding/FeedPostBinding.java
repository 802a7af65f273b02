/*
 * Abstract data-binding base for a feed post row: it holds the nineteen views a post layout
 * exposes and the five variables a concrete binding renders from. Subclasses such as
 * FeedVideoPostBinding implement the setters, store into the m-prefixed fields, and read those
 * fields in executeBindings and in click dispatch. The three listener setters take different
 * interface types, yet all three listener fields are FeedClickHandler, so an implementation
 * converts each argument.
 */
package app.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.calvetec.newsfeedsdk.model.feeds.Card;

import app.feed.FeedClickHandler;
import app.callbacks.ActionListener;
import listeners.PresenterListener;
import listeners.ReactionListener;

public abstract class FeedPostBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final android.widget.TextView annotationJironTag;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView comment;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView commentIcon;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView icon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView imgPublisher;

  @NonNull
  public final android.widget.LinearLayout likeS;

  @NonNull
  public final android.widget.LinearLayout llLikeComment;

  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView publisherImage;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView publisherImg;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView publisherTime;

  @NonNull
  public final android.widget.TextView publisherTitle;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView publisherVideoDescription;

  @NonNull
  public final com.google.android.exoplayer2.ui.StyledPlayerView reelVideoPlay;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvFollow;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvLikeCount;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvVideoDescription;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView tvVideoTitle;

  @NonNull
  public final android.widget.RelativeLayout videoHeader;

  /**
   * The whole card; FeedVideoPostBinding reads only its first item and that item's first media
   * entry.
   */
  public Card mItem;

  public FeedClickHandler mSource;

  public FeedClickHandler mPresenter;

  public FeedClickHandler mReactionListener;

  /**
   * Boxed so it may be null; FeedVideoPostBinding unboxes null to 0 for the listeners it binds but
   * passes the raw value on clicks.
   */
  public Integer mPosition;

  /**
   * Views arrive in alphabetical order by field name; a subclass must pass its cast views in
   * exactly this order, and since several parameters share a type, a swapped pair still compiles.
   */
  public FeedPostBinding(DataBindingComponent _bindingComponent, View _root,
      android.widget.TextView annotationJironTag,
      androidx.appcompat.widget.AppCompatImageView comment,
      androidx.appcompat.widget.AppCompatImageView commentIcon, android.view.View divider,
      androidx.appcompat.widget.AppCompatImageView icon,
      androidx.appcompat.widget.AppCompatImageView imgPublisher,
      android.widget.LinearLayout likeS,
      android.widget.LinearLayout llLikeComment,
      de.hdodenhof.circleimageview.CircleImageView publisherImage,
      androidx.appcompat.widget.AppCompatImageView publisherImg,
      androidx.appcompat.widget.AppCompatTextView publisherTime,
      android.widget.TextView publisherTitle,
      androidx.appcompat.widget.AppCompatTextView publisherVideoDescription,
      com.google.android.exoplayer2.ui.StyledPlayerView reelVideoPlay,
      androidx.appcompat.widget.AppCompatTextView tvFollow,
      androidx.appcompat.widget.AppCompatTextView tvLikeCount,
      androidx.appcompat.widget.AppCompatTextView tvVideoDescription,
      androidx.appcompat.widget.AppCompatTextView tvVideoTitle,
      android.widget.RelativeLayout videoHeader) {
    // The 0 is the count of observed local fields, so changes made inside a bound Card never
    // trigger a rebind by themselves; callers must call a setter again.
    super(_bindingComponent, _root, 0);
    this.annotationJironTag = annotationJironTag;
    this.comment = comment;
    this.commentIcon = commentIcon;
    this.divider = divider;
    this.icon = icon;
    this.imgPublisher = imgPublisher;
    this.likeS = likeS;
    this.llLikeComment = llLikeComment;
    this.publisherImage = publisherImage;
    this.publisherImg = publisherImg;
    this.publisherTime = publisherTime;
    this.publisherTitle = publisherTitle;
    this.publisherVideoDescription = publisherVideoDescription;
    this.reelVideoPlay = reelVideoPlay;
    this.tvFollow = tvFollow;
    this.tvLikeCount = tvLikeCount;
    this.tvVideoDescription = tvVideoDescription;
    this.tvVideoTitle = tvVideoTitle;
    this.videoHeader = videoHeader;
  }

  /**
   * In FeedVideoPostBinding a null card leaves every derived text null and every reaction count 0.
   */
  public abstract void setItem(@Nullable Card item);

  /**
   * FeedVideoPostBinding casts the argument to FeedClickHandler, so a source that is not one fails
   * at this call.
   */
  public abstract void setSource(@Nullable ActionListener source);

  public abstract void setPresenter(@Nullable PresenterListener presenter);

  public abstract void setReactionListener(@Nullable ReactionListener reactionListener);

  public abstract void setPosition(@Nullable Integer position);
}
