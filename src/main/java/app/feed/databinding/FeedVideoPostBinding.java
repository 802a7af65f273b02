/*
 * Concrete binding for a video feed post: each setter stores a variable, sets its dirty bit and
 * requests a rebind, and executeBindings later swaps the bits out under the lock and refreshes
 * only the view groups whose masks those bits touch. All displayed values come from the first
 * FeedItem of the bound Card, with null or empty parts falling back to null strings and zero
 * counts. Ten click listeners are created once and attached on the first full rebind; each click
 * is routed by its id through _internalCallbackOnClick to a method on the current source, read at
 * click time. The setters and the binding pass touch mDirtyFlags only inside synchronized(this).
 */
package app.feed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.calvetec.newsfeedsdk.model.feeds.Card;
import com.calvetec.newsfeedsdk.model.feeds.FeedContent;
import com.calvetec.newsfeedsdk.model.feeds.FeedItem;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import callback.CallbackListener;
import callback.OnClickListener;
import app.feed.FeedClickHandler;
import app.callbacks.ActionListener;
import listeners.PresenterListener;
import listeners.ReactionListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public final class FeedVideoPostBinding extends FeedPostBinding implements CallbackListener {
  /**
   * Maps each listed view id to a fixed slot, 24 through 34, in the array that mapBindings fills.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(2131363026, 24);
    sViewsWithIds.put(2131363252, 25);
    sViewsWithIds.put(2131363254, 26);
    sViewsWithIds.put(2131362100, 27);
    sViewsWithIds.put(2131362541, 28);
    sViewsWithIds.put(2131363494, 29);
    sViewsWithIds.put(2131362717, 30);
    sViewsWithIds.put(2131362744, 31);
    sViewsWithIds.put(2131362743, 32);
    sViewsWithIds.put(2131363806, 33);
    sViewsWithIds.put(2131362722, 34);
  }

  // dirty flags: 0x1 item, 0x2 presenter, 0x4 source, 0x10 reaction listener, 0x20 position, 0x40 static bindings
  public long mDirtyFlags = -1L;

  // views
  @NonNull
  public final LinearLayout mboundView1;

  @NonNull
  public final AppCompatTextView mboundView14;

  @NonNull
  public final AppCompatTextView mboundView15;

  @NonNull
  public final LinearLayout mboundView5;

  @NonNull
  public final AppCompatTextView mboundView9;

  // listeners
  public final OnClickListener mCallback2;

  public final OnClickListener mCallback3;

  public final OnClickListener mCallback9;

  public final OnClickListener mCallback10;

  public final OnClickListener mCallback6;

  public final OnClickListener mCallback8;

  public final OnClickListener mCallback7;

  public final OnClickListener mCallback1;

  public final OnClickListener mCallback4;

  public final OnClickListener mCallback5;

  /**
   * mapBindings walks the inflated root and fills a 35-slot array, using sViewsWithIds for slots
   * 24 to 34; the private constructor then casts each slot by position.
   */
  public FeedVideoPostBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, null, sViewsWithIds));
  }

  private FeedVideoPostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot numbers must line up with FeedPostBinding's alphabetical parameter order; the divider
    // comes from id-mapped slot 31, the other views from lower slots.
    super(bindingComponent, root, (TextView) bindings[12], (AppCompatImageView) bindings[18],
        (AppCompatImageView) bindings[4], (View) bindings[31], (AppCompatImageView) bindings[22],
        (AppCompatImageView) bindings[23], (LinearLayout) bindings[20], (LinearLayout) bindings[17],
        (CircleImageView) bindings[2], (AppCompatImageView) bindings[10],
        (AppCompatTextView) bindings[7], (TextView) bindings[6], (AppCompatTextView) bindings[16],
        (StyledPlayerView) bindings[11], (AppCompatTextView) bindings[21],
        (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[19],
        (AppCompatTextView) bindings[3], (RelativeLayout) bindings[13]);
    // views with ids that no binding reads
    AppCompatImageView boundView27 = (AppCompatImageView) bindings[27];
    AppCompatImageView boundView28 = (AppCompatImageView) bindings[28];
    AppCompatImageView boundView30 = (AppCompatImageView) bindings[30];
    AppCompatImageView boundView34 = (AppCompatImageView) bindings[34];
    AppCompatImageView boundView32 = (AppCompatImageView) bindings[32];
    AppCompatImageView boundView24 = (AppCompatImageView) bindings[24];
    LinearLayout boundView25 = (LinearLayout) bindings[25];
    AppCompatImageView boundView26 = (AppCompatImageView) bindings[26];
    AppCompatSeekBar boundView29 = (AppCompatSeekBar) bindings[29];
    LinearLayout boundView33 = (LinearLayout) bindings[33];
    // The tags held the slot markers that mapBindings read; each is cleared once its view has been
    // captured.
    this.annotationJironTag.setTag(null);
    this.comment.setTag(null);
    this.commentIcon.setTag(null);
    this.icon.setTag(null);
    this.imgPublisher.setTag(null);
    this.likeS.setTag(null);
    this.llLikeComment.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.mboundView1 = (LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView14 = (AppCompatTextView) bindings[14];
    this.mboundView14.setTag(null);
    this.mboundView15 = (AppCompatTextView) bindings[15];
    this.mboundView15.setTag(null);
    this.mboundView5 = (LinearLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView9 = (AppCompatTextView) bindings[9];
    this.mboundView9.setTag(null);
    this.publisherImage.setTag(null);
    this.publisherImg.setTag(null);
    this.publisherTime.setTag(null);
    this.publisherTitle.setTag(null);
    this.publisherVideoDescription.setTag(null);
    this.reelVideoPlay.setTag(null);
    this.tvFollow.setTag(null);
    this.tvLikeCount.setTag(null);
    this.tvVideoDescription.setTag(null);
    this.tvVideoTitle.setTag(null);
    this.videoHeader.setTag(null);
    // Stores this binding on the root view so the library can later look it up from that view.
    setRootTag(root);
    // listeners
    this.mCallback2 = new OnClickListener(this, 2, 0);
    this.mCallback3 = new OnClickListener(this, 3, 0);
    this.mCallback9 = new OnClickListener(this, 9, 0);
    this.mCallback10 = new OnClickListener(this, 10, 0);
    this.mCallback6 = new OnClickListener(this, 6, 0);
    this.mCallback8 = new OnClickListener(this, 8, 0);
    this.mCallback7 = new OnClickListener(this, 7, 0);
    this.mCallback1 = new OnClickListener(this, 1, 0);
    this.mCallback4 = new OnClickListener(this, 4, 0);
    this.mCallback5 = new OnClickListener(this, 5, 0);
    // 0x40 alone passes every mask used in executeBindings (0x65, 0x41, 0x72 and 0x77), so the
    // first pass computes and applies everything.
    synchronized(this) {
      mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  /**
   * Bit 0x1 falls inside both the 0x65 and 0x41 masks, so the next pass re-reads all post fields
   * and rebuilds the publisher listeners.
   */
  @Override
  public final void setItem(@Nullable Card item) {
    this.mItem = item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // notifyChange alerts observers of this binding itself; requestRebind then schedules
    // executeBindings instead of running it inline.
    notifyChange();
    requestRebind();
  }
  /**
   * Bit 0x4 is only in the 0x65 mask, so a new source rebuilds the publisher listeners without
   * re-reading text; click handlers read mSource when clicked and need no rebind.
   */
  @Override
  public final void setSource(@Nullable ActionListener source) {
    this.mSource = (FeedClickHandler) source;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyChange();
    requestRebind();
  }
  /**
   * Bit 0x2 is only in the 0x72 mask, so a new presenter only re-runs setListener on the player
   * view.
   */
  @Override
  public final void setPresenter(@Nullable PresenterListener presenter) {
    this.mPresenter = (FeedClickHandler) presenter;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyChange();
    requestRebind();
  }
  /**
   * Bit 0x10 likewise reaches only the 0x72 mask and the player listener.
   */
  @Override
  public final void setReactionListener(@Nullable ReactionListener reactionListener) {
    this.mReactionListener = (FeedClickHandler) reactionListener;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyChange();
    requestRebind();
  }
  /**
   * Bit 0x20 is in both 0x65 and 0x72. Example: calling only this setter gives dirtyFlags 0x20;
   * the 0x65 and 0x72 tests match and 0x41 does not, so both listener groups are rebuilt and no
   * text is rewritten.
   */
  @Override
  public final void setPosition(@Nullable Integer position) {
    this.mPosition = position;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    // The flags are copied and zeroed in one locked step, so a setter racing with this pass sets
    // bits for the next pass rather than losing them.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The variables are read into locals once, so every block below works from the same values
    // even if a setter runs meanwhile.
    Card item = mItem;
    FeedClickHandler presenter = mPresenter;
    FeedClickHandler source = mSource;
    FeedClickHandler reactionListener = mReactionListener;
    Integer position = mPosition;
    // 0x65 covers item, source, position and the static bit, which are all the inputs to
    // setPublisherListener.
    long itemDirtyFlags = dirtyFlags & 0x65L;
    int sadCount;
    int laughCount;
    int loveCount;
    int angryCount;
    int likeCount;
    String platform;
    String title;
    boolean following;
    String numberOfComments;
    String publishedOn;
    String caption;
    String description;
    String mediaUrl;
    int wowCount;
    String publisherProfilePic;
    String reacted;
    boolean shortVideo;
    String postId;
    String publisherName;
    FeedItem feedItem;

    // feedItem is needed by the publisher listeners, so it is derived whenever any 0x65 bit is
    // set, even when no text needs refreshing.
    if (itemDirtyFlags != 0) {
        List<FeedItem> feedItems;
        if (item != null) {
            // read item.items
            feedItems = item.getItems();
        } else {
            feedItems = null;
        }

        if (feedItems != null) {
            // read item.items[0]
            feedItem = ViewDataBinding.getFromList(feedItems, 0);
        } else {
            feedItem = null;
        }

        // Only item (0x1) or the static bit (0x40) re-reads the display fields; other bits take
        // the else branch, whose values are never applied because the 0x41 block below is skipped
        // too, and exist only for Java's definite-assignment rule.
        if ((dirtyFlags & 0x41L) != 0) {
            FeedItem.ReactionsCount reactionsCount;
            FeedContent content;
            Boolean followingPublisher;
            Integer appComments;
            if (feedItem != null) {
                reactionsCount = feedItem.getReactionsCount();
                platform = feedItem.getPlatform();
                content = feedItem.getContent();
                shortVideo = feedItem.getShortVideo();
                postId = feedItem.getPostId();
                followingPublisher = feedItem.isFollowingPublisher();
                publisherName = feedItem.getPublisherName();
                publisherProfilePic = feedItem.getPublisherProfilePic();
                reacted = feedItem.isReacted();
                appComments = feedItem.getAppComments();
                publishedOn = feedItem.getPublishedOn();
            } else {
                // A null feedItem makes every string null and shortVideo false, and with
                // reactionsCount null all six counts fall to 0 below.
                shortVideo = false;
                reactionsCount = null;
                platform = null;
                content = null;
                postId = null;
                followingPublisher = null;
                publisherName = null;
                publisherProfilePic = null;
                reacted = null;
                appComments = null;
                publishedOn = null;
            }

            if (reactionsCount != null) {
                sadCount = reactionsCount.getSadCount();
                laughCount = reactionsCount.getLaughCount();
                loveCount = reactionsCount.getLoveCount();
                angryCount = reactionsCount.getAngryCount();
                likeCount = reactionsCount.getLikeCount();
                wowCount = reactionsCount.getWowCount();
            } else {
                wowCount = 0;
                sadCount = 0;
                laughCount = 0;
                loveCount = 0;
                angryCount = 0;
                likeCount = 0;
            }

            List<String> mediaList;
            if (content != null) {
                mediaList = content.getMediaList();
                caption = content.getCaption();
                description = content.getDescription();
                title = content.getTitle();
            } else {
                mediaList = null;
                title = null;
                caption = null;
                description = null;
            }

            // safeUnbox turns a null Boolean into false, so an unknown follow state is shown as
            // not following.
            following = ViewDataBinding.safeUnbox(followingPublisher);

            // Example: appComments 12 gives numberOfComments "12"; null leaves the text null
            // rather than "0".
            if (appComments != null) {
                numberOfComments = appComments.toString();
            } else {
                numberOfComments = null;
            }

            // Only the first media entry is played; an empty mediaList yields a null URL.
            if (mediaList != null) {
                // read item.items[0].content.mediaList[0]
                mediaUrl = ViewDataBinding.getFromList(mediaList, 0);
            } else {
                mediaUrl = null;
            }
        } else {
            shortVideo = false;
            wowCount = 0;
            sadCount = 0;
            laughCount = 0;
            loveCount = 0;
            angryCount = 0;
            likeCount = 0;
            following = false;
            platform = null;
            reacted = null;
            publisherProfilePic = null;
            mediaUrl = null;
            postId = null;
            publisherName = null;
            publishedOn = null;
            title = null;
            description = null;
            caption = null;
            numberOfComments = null;
        }
    } else {
        // With no 0x65 bit set, nothing assigned in this branch is applied; the values only
        // satisfy Java's definite-assignment rule.
        shortVideo = false;
        wowCount = 0;
        sadCount = 0;
        laughCount = 0;
        loveCount = 0;
        angryCount = 0;
        likeCount = 0;
        following = false;
        platform = null;
        reacted = null;
        publisherProfilePic = null;
        mediaUrl = null;
        postId = null;
        publisherName = null;
        publishedOn = null;
        title = null;
        description = null;
        caption = null;
        numberOfComments = null;
        feedItem = null;
    }
    // 0x72 covers presenter, reaction listener, position and the static bit, which are all the
    // inputs to setListener on the player.
    long listenerDirtyFlags = dirtyFlags & 0x72L;
    int positionValue;
    // 0x77 is the union of both listener masks, so positionValue is computed whenever either
    // listener block will run; a null position becomes 0.
    if ((dirtyFlags & 0x77L) != 0) {
      positionValue = ViewDataBinding.safeUnbox(position);
    } else {
      positionValue = 0;
    }
    // Runs only after construction or invalidateAll: it attaches the ten click listeners and
    // applies the font and visibility calls that depend on no variable.
    if ((dirtyFlags & 0x40L) != 0) {
      FeedItem.setFontFamily(this.annotationJironTag, 0, false);
      this.icon.setOnClickListener(mCallback9);
      this.imgPublisher.setOnClickListener(mCallback10);
      this.likeS.setOnClickListener(mCallback8);
      this.llLikeComment.setOnClickListener(mCallback7);
      this.mboundView1.setOnClickListener(mCallback1);
      FeedItem.setFontFamily(this.mboundView14, 0, true);
      FeedItem.setFontFamily(this.mboundView15, 0, false);
      FeedItem.setVisibility(this.mboundView9, false);
      this.mboundView9.setOnClickListener(mCallback3);
      FeedItem.setFontFamily(this.mboundView9, 0, false);
      this.publisherImg.setOnClickListener(mCallback4);
      FeedItem.setFontFamily(this.publisherTitle, 0, true);
      this.publisherVideoDescription.setOnClickListener(mCallback6);
      FeedItem.setFontFamily(this.publisherVideoDescription, 0, false);
      FeedItem.setFontFamily(this.tvFollow, 0, false);
      // mCallback2, the follow action, goes on tvLikeCount, the same view that shows the follow
      // state in the 0x41 block.
      this.tvLikeCount.setOnClickListener(mCallback2);
      FeedItem.setVisibility(this.tvLikeCount, true);
      FeedItem.setFontFamily(this.tvLikeCount, 0, false);
      FeedItem.setFontFamily(this.tvVideoDescription, 0, false);
      FeedItem.setFontFamily(this.tvVideoTitle, 0, true);
      this.videoHeader.setOnClickListener(mCallback5);
    }
    // Views do not match their names here: comment receives the reacted state, commentIcon the
    // platform, tvFollow the comment count, tvLikeCount the follow state and tvVideoDescription
    // the six reaction counts.
    if ((dirtyFlags & 0x41L) != 0) {
      Card.setLiked(this.comment, reacted);
      Card.setPlatform(this.commentIcon, platform);
      Card.loadImage(this.publisherImage, publisherProfilePic, 2131363768, publisherName);
      Card.setFormattedTime(this.publisherTime, publishedOn);
      TextViewBindingAdapter.setText(this.publisherTitle, publisherName);
      Card.setVideoTitle(this.publisherVideoDescription, title, description, caption, platform);
      // Receives the first media URL, postId and shortVideo along with fixed view ids, three of
      // which are also keys in sViewsWithIds.
      Card.setVideoUrl(this.reelVideoPlay, mediaUrl, 2131363806, 2131363888, 2131363026, 2131363252, postId, shortVideo);
      TextViewBindingAdapter.setText(this.tvFollow, numberOfComments);
      Card.setFollowing(this.tvLikeCount, following);
      Card.setPostLikes(this.tvVideoDescription, likeCount, angryCount, laughCount, loveCount, sadCount, wowCount);
    }
    // publisherImage and mboundView5 get listeners built from feedItem, position and source,
    // rebuilt on any 0x65 bit so that a changed source or position is picked up.
    if (itemDirtyFlags != 0) {
      Card.setPublisherListener(this.mboundView5, feedItem, positionValue, source);
      Card.setPublisherListener(this.publisherImage, feedItem, positionValue, source);
    }
    if (listenerDirtyFlags != 0) {
      // Presenter and reactionListener both go to the same player view, together with the unboxed
      // position.
      Card.setListener(this.reelVideoPlay, reactionListener, presenter, positionValue);
    }
  }

  /**
   * Any set bit, including the 0x40 left by the constructor before its first pass, reports pending
   * work.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Dispatches a click by the listener id given at construction, reading mPosition, mItem and
   * mSource at click time; a null source drops the click, and a null mPosition is passed on as
   * null.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    switch(sourceId) {
      // Id 1 belongs to mboundView1, the row's outer layout; ids 5, 6 and 8 (videoHeader,
      // publisherVideoDescription, likeS) route to the same onItemAction.
      case 1: {
        Integer position = mPosition;
        FeedClickHandler source = mSource;
        if (source != null) {
          source.onItemAction(position, callbackArg_0);
        }
        break;
      }
      // Id 2 belongs to tvLikeCount, not tvFollow.
      case 2: {
        Integer position = mPosition;
        FeedClickHandler source = mSource;
        if (source != null) {
          source.onFollowAction(position, callbackArg_0);
        }
        break;
      }
      // Id 3 belongs to mboundView9; share passes the whole card, not the position.
      case 3: {
        Card item = mItem;
        FeedClickHandler source = mSource;
        if (source != null) {
          source.onShareAction(callbackArg_0, item);
        }
        break;
      }
      case 4: {
        Integer position = mPosition;
        FeedClickHandler source = mSource;
        if (source != null) {
          source.onProfileAction(position, callbackArg_0);
        }
        break;
      }
      case 5: {
        Integer position = mPosition;
        FeedClickHandler source = mSource;
        if (source != null) {
          source.onItemAction(position, callbackArg_0);
        }
        break;
      }
      case 6: {
        Integer position = mPosition;
        FeedClickHandler source = mSource;
        if (source != null) {
          source.onItemAction(position, callbackArg_0);
        }
        break;
      }
      // Id 7 belongs to llLikeComment; the reaction handler gets both the position and the card.
      case 7: {
        Card item = mItem;
        Integer position = mPosition;
        FeedClickHandler source = mSource;
        if (source != null) {
          source.onReactionAction(callbackArg_0, position, item);
        }
        break;
      }
      case 8: {
        Integer position = mPosition;
        FeedClickHandler source = mSource;
        if (source != null) {
          source.onItemAction(position, callbackArg_0);
        }
        break;
      }
      // Ids 9 (icon) and 10 (imgPublisher) call the same onPostAction and differ only in the final
      // flag: false here, true for 10.
      case 9: {
        Card item = mItem;
        FeedClickHandler source = mSource;
        if (source != null) {
          source.onPostAction(callbackArg_0, item, false);
        }
        break;
      }
      case 10: {
        Card item = mItem;
        FeedClickHandler source = mSource;
        if (source != null) {
          source.onPostAction(callbackArg_0, item, true);
        }
        break;
      }
      default:
        break;
    }
  }

    /**
     * Resets to the static bit alone, which, as in the constructor, passes every mask and redraws
     * the whole row from the current variables.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Maps layout variable ids to the typed setters and returns false for any other id; because of
     * the casts, a value of the wrong type throws ClassCastException here.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (com.calvetec.newsfeedsdk.BR.item == variableId) {
            setItem((Card) variable);
        }
        else if (com.calvetec.newsfeedsdk.BR.source == variableId) {
            setSource((ActionListener) variable);
        }
        else if (com.calvetec.newsfeedsdk.BR.presenter == variableId) {
            setPresenter((PresenterListener) variable);
        }
        else if (com.calvetec.newsfeedsdk.BR.reactionListener == variableId) {
            setReactionListener((ReactionListener) variable);
        }
        else if (com.calvetec.newsfeedsdk.BR.position == variableId) {
            setPosition((Integer) variable);
        }
        else {
            return false;
        }
        return true;
    }

    /**
     * No observable fields are registered, so there is never a field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
