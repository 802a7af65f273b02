package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.T_2;
import com.google.firebase.messaging.s_2;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Holds the views of one inflated detail layout. An instance built by inflate exists only when
 * every required lookup succeeded, so none of its fields is null then. The public constructor
 * checks nothing and stores whatever it is given, null included.
 */
public final class VideoDetailBinding2 implements ViewBinding {
    /**
     * This is the inflated view itself, not a child. inflate casts it to LinearLayout, so a layout
     * whose root is another type makes that cast throw ClassCastException.
     */
    public final LinearLayout rootLayout;

    public final ImageView thumbnailImage;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView durationText;

    public final TextView countText;

    public final ImageView iconImage;

    public final LinearLayout actionLayout;

    public final TextView labelText;

    public final ImageView badgeImage;

    public final LinearLayout badgeLayout;

    public final TextView statusText;

    public final ImageView statusImage;

    public final LinearLayout statusLayout;

    public final ImageView chevronImage;

    public final LinearLayout chevronLayout;

    public final ImageView arrowImage;

    public final TextView footerText;

    public final LinearLayout footerLayout;

    public final LinearLayout headerLayout;

    public final ImageView headerImage;

    public final LinearLayout innerLayout;

    public final TextView innerText;

    public final ImageView innerImage;

    public final LinearLayout innerContainer;

    public final NestedScrollView scrollView;

    /**
     * Not a view: it holds what s_2.j returned for the view found at its id. Changing that view in
     * the layout changes what s_2.j receives.
     */
    public final s_2 playbackControls;

    public final RecyclerView recyclerView;

    public final LinearLayout listHeaderLayout;

    public final LinearLayout listFooterLayout;

    public final ImageView listImage;

    public final RelativeLayout overlayLayout;

    public final ImageView overlayImage;

    public final TextView overlayTitleText;

    public final TextView overlaySubtitleText;

    public final TextView overlayCountText;

    /**
     * Like playbackControls, this is built by T_2.e from the view at its id rather than being that
     * view.
     */
    public final T_2 playerControlsBinding;

    /**
     * Looked up last, so it is the final check that can make inflate fail after every other view
     * was found.
     */
    public final YouTubePlayerView youtubePlayer;

    /**
     * Argument order must match the field order exactly. Many parameters share a type, so a
     * swapped pair of TextViews or ImageViews still compiles and binds the wrong view.
     */
    public VideoDetailBinding2(LinearLayout rootLayout, ImageView thumbnailImage, TextView titleText, TextView subtitleText, TextView durationText, TextView countText, ImageView iconImage, LinearLayout actionLayout, TextView labelText, ImageView badgeImage, LinearLayout badgeLayout, TextView statusText, ImageView statusImage, LinearLayout statusLayout, ImageView chevronImage, LinearLayout chevronLayout, ImageView arrowImage, TextView footerText, LinearLayout footerLayout, LinearLayout headerLayout, ImageView headerImage, LinearLayout innerLayout, TextView innerText, ImageView innerImage, LinearLayout innerContainer, NestedScrollView scrollView, s_2 playbackControls, RecyclerView recyclerView, LinearLayout listHeaderLayout, LinearLayout listFooterLayout, ImageView listImage, RelativeLayout overlayLayout, ImageView overlayImage, TextView overlayTitleText, TextView overlaySubtitleText, TextView overlayCountText, T_2 playerControlsBinding, YouTubePlayerView youtubePlayer) {
        this.rootLayout = rootLayout;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.countText = countText;
        this.iconImage = iconImage;
        this.actionLayout = actionLayout;
        this.labelText = labelText;
        this.badgeImage = badgeImage;
        this.badgeLayout = badgeLayout;
        this.statusText = statusText;
        this.statusImage = statusImage;
        this.statusLayout = statusLayout;
        this.chevronImage = chevronImage;
        this.chevronLayout = chevronLayout;
        this.arrowImage = arrowImage;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.headerImage = headerImage;
        this.innerLayout = innerLayout;
        this.innerText = innerText;
        this.innerImage = innerImage;
        this.innerContainer = innerContainer;
        this.scrollView = scrollView;
        this.playbackControls = playbackControls;
        this.recyclerView = recyclerView;
        this.listHeaderLayout = listHeaderLayout;
        this.listFooterLayout = listFooterLayout;
        this.listImage = listImage;
        this.overlayLayout = overlayLayout;
        this.overlayImage = overlayImage;
        this.overlayTitleText = overlayTitleText;
        this.overlaySubtitleText = overlaySubtitleText;
        this.overlayCountText = overlayCountText;
        this.playerControlsBinding = playerControlsBinding;
        this.youtubePlayer = youtubePlayer;
    }

    /**
     * Inflates the layout and collects its views, failing on the first required one that is
     * absent. Each lookup result is cast to the declared type, so a view of another class at that
     * id throws ClassCastException, not the missing-view error.
     */
    public static VideoDetailBinding2 inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root gets no layout params from a
        // container and is added nowhere. The caller must attach rootLayout itself.
        View view = inflater.inflate(2131558504, null, false);
        // id of the view currently looked up, reported if it is missing
        int i = 2131362094;
        // i already holds this id. Every later step sets i before its own lookup, and that order
        // must be kept, or a failure reports the previous view's id.
        ImageView thumbnailImage = (ImageView)ViewBindings.a(2131362094, view);
        // The nesting runs lookups strictly in this order and stops at the first null. When
        // several views are missing, only the earliest in this sequence is named in the exception.
        if (thumbnailImage != null) {
            i = 2131362179;
            TextView titleText = (TextView)ViewBindings.a(2131362179, view);
            if (titleText != null) {
                i = 2131362315;
                TextView subtitleText = (TextView)ViewBindings.a(2131362315, view);
                if (subtitleText != null) {
                    i = 2131362330;
                    TextView durationText = (TextView)ViewBindings.a(2131362330, view);
                    if (durationText != null) {
                        i = 2131362331;
                        TextView countText = (TextView)ViewBindings.a(2131362331, view);
                        if (countText != null) {
                            i = 2131362332;
                            ImageView iconImage = (ImageView)ViewBindings.a(2131362332, view);
                            if (iconImage != null) {
                                i = 2131362333;
                                LinearLayout actionLayout = (LinearLayout)ViewBindings.a(2131362333, view);
                                if (actionLayout != null) {
                                    i = 2131362334;
                                    TextView labelText = (TextView)ViewBindings.a(2131362334, view);
                                    if (labelText != null) {
                                        i = 2131362335;
                                        ImageView badgeImage = (ImageView)ViewBindings.a(2131362335, view);
                                        if (badgeImage != null) {
                                            i = 2131362336;
                                            LinearLayout badgeLayout = (LinearLayout)ViewBindings.a(2131362336, view);
                                            if (badgeLayout != null) {
                                                i = 2131362366;
                                                TextView statusText = (TextView)ViewBindings.a(2131362366, view);
                                                if (statusText != null) {
                                                    i = 2131362483;
                                                    ImageView statusImage = (ImageView)ViewBindings.a(2131362483, view);
                                                    if (statusImage != null) {
                                                        i = 2131362484;
                                                        LinearLayout statusLayout = (LinearLayout)ViewBindings.a(2131362484, view);
                                                        if (statusLayout != null) {
                                                            i = 2131362485;
                                                            ImageView chevronImage = (ImageView)ViewBindings.a(2131362485, view);
                                                            if (chevronImage != null) {
                                                                i = 2131362486;
                                                                LinearLayout chevronLayout = (LinearLayout)ViewBindings.a(2131362486, view);
                                                                if (chevronLayout != null) {
                                                                    // required views that are only checked for presence
                                                                    i = 2131362487;
                                                                    if ((TextView)ViewBindings.a(2131362487, view) != null) {
                                                                        i = 2131362488;
                                                                        if ((TextView)ViewBindings.a(2131362488, view) != null) {
                                                                            i = 2131362546;
                                                                            // Fields resume after the presence-only checks. The
                                                                            // constructor call lists arrowImage right after
                                                                            // chevronLayout, with no slot for the views that
                                                                            // were only checked.
                                                                            ImageView arrowImage = (ImageView)ViewBindings.a(2131362546, view);
                                                                            if (arrowImage != null) {
                                                                                i = 2131362637;
                                                                                // Also checked for presence only. The layout must
                                                                                // contain this LinearLayout even though no field
                                                                                // keeps it, and removing it from the layout makes
                                                                                // inflate throw.
                                                                                if ((LinearLayout)ViewBindings.a(2131362637, view) != null) {
                                                                                    i = 2131362811;
                                                                                    TextView footerText = (TextView)ViewBindings.a(2131362811, view);
                                                                                    if (footerText != null) {
                                                                                        i = 2131362812;
                                                                                        LinearLayout footerLayout = (LinearLayout)ViewBindings.a(2131362812, view);
                                                                                        if (footerLayout != null) {
                                                                                            i = 2131362813;
                                                                                            LinearLayout headerLayout = (LinearLayout)ViewBindings.a(2131362813, view);
                                                                                            if (headerLayout != null) {
                                                                                                i = 2131362815;
                                                                                                ImageView headerImage = (ImageView)ViewBindings.a(2131362815, view);
                                                                                                if (headerImage != null) {
                                                                                                    i = 2131362816;
                                                                                                    LinearLayout innerLayout = (LinearLayout)ViewBindings.a(2131362816, view);
                                                                                                    if (innerLayout != null) {
                                                                                                        i = 2131362817;
                                                                                                        TextView innerText = (TextView)ViewBindings.a(2131362817, view);
                                                                                                        if (innerText != null) {
                                                                                                            i = 2131362818;
                                                                                                            ImageView innerImage = (ImageView)ViewBindings.a(2131362818, view);
                                                                                                            if (innerImage != null) {
                                                                                                                i = 2131362819;
                                                                                                                LinearLayout innerContainer = (LinearLayout)ViewBindings.a(2131362819, view);
                                                                                                                if (innerContainer != null) {
                                                                                                                    i = 2131363063;
                                                                                                                    NestedScrollView scrollView = (NestedScrollView)ViewBindings.a(2131363063, view);
                                                                                                                    if (scrollView != null) {
                                                                                                                        i = 2131363340;
                                                                                                                        // Fetched as a plain View with no cast, since only
                                                                                                                        // s_2.j consumes it.
                                                                                                                        View playbackControlsView = ViewBindings.a(2131363340, view);
                                                                                                                        if (playbackControlsView != null) {
                                                                                                                            // Reached only with a non-null view. i still holds
                                                                                                                            // this view's id while s_2.j runs, but any exception
                                                                                                                            // from that call propagates as is instead of
                                                                                                                            // becoming the missing-view error.
                                                                                                                            s_2 playbackControls = s_2.j(playbackControlsView);
                                                                                                                            i = 2131363373;
                                                                                                                            RecyclerView recyclerView = (RecyclerView)ViewBindings.a(2131363373, view);
                                                                                                                            if (recyclerView != null) {
                                                                                                                                i = 2131363506;
                                                                                                                                LinearLayout listHeaderLayout = (LinearLayout)ViewBindings.a(2131363506, view);
                                                                                                                                if (listHeaderLayout != null) {
                                                                                                                                    i = 2131363507;
                                                                                                                                    LinearLayout listFooterLayout = (LinearLayout)ViewBindings.a(2131363507, view);
                                                                                                                                    if (listFooterLayout != null) {
                                                                                                                                        i = 2131363548;
                                                                                                                                        ImageView listImage = (ImageView)ViewBindings.a(2131363548, view);
                                                                                                                                        if (listImage != null) {
                                                                                                                                            i = 2131363656;
                                                                                                                                            RelativeLayout overlayLayout = (RelativeLayout)ViewBindings.a(2131363656, view);
                                                                                                                                            if (overlayLayout != null) {
                                                                                                                                                i = 2131363657;
                                                                                                                                                ImageView overlayImage = (ImageView)ViewBindings.a(2131363657, view);
                                                                                                                                                if (overlayImage != null) {
                                                                                                                                                    i = 2131363694;
                                                                                                                                                    TextView overlayTitleText = (TextView)ViewBindings.a(2131363694, view);
                                                                                                                                                    if (overlayTitleText != null) {
                                                                                                                                                        i = 2131363823;
                                                                                                                                                        // Presence-only as well, under the same rule as the
                                                                                                                                                        // earlier checks that keep no field.
                                                                                                                                                        if ((RelativeLayout)ViewBindings.a(2131363823, view) != null) {
                                                                                                                                                            i = 2131363838;
                                                                                                                                                            TextView overlaySubtitleText = (TextView)ViewBindings.a(2131363838, view);
                                                                                                                                                            if (overlaySubtitleText != null) {
                                                                                                                                                                i = 2131363839;
                                                                                                                                                                TextView overlayCountText = (TextView)ViewBindings.a(2131363839, view);
                                                                                                                                                                if (overlayCountText != null) {
                                                                                                                                                                    i = 2131363886;
                                                                                                                                                                    // Same pattern as playbackControls: a null view is
                                                                                                                                                                    // reported by its id, and T_2.e runs only on a
                                                                                                                                                                    // non-null one.
                                                                                                                                                                    View playerControlsView = ViewBindings.a(2131363886, view);
                                                                                                                                                                    if (playerControlsView != null) {
                                                                                                                                                                        T_2 playerControlsBinding = T_2.e(playerControlsView);
                                                                                                                                                                        // This id is smaller than the previous one. Lookup
                                                                                                                                                                        // order, not id order, decides which id a failure
                                                                                                                                                                        // reports.
                                                                                                                                                                        i = 2131363884;
                                                                                                                                                                        YouTubePlayerView youtubePlayer = (YouTubePlayerView)ViewBindings.a(2131363884, view);
                                                                                                                                                                        // Only this path has every required view present.
                                                                                                                                                                        // Any null above falls through to the throw below.
                                                                                                                                                                        if (youtubePlayer != null)
                                                                                                                                                                            return new VideoDetailBinding2((LinearLayout)view, thumbnailImage, titleText, subtitleText, durationText, countText, iconImage, actionLayout, labelText, badgeImage, badgeLayout, statusText, statusImage, statusLayout, chevronImage, chevronLayout, arrowImage, footerText, footerLayout, headerLayout, headerImage, innerLayout, innerText, innerImage, innerContainer, scrollView, playbackControls, recyclerView, listHeaderLayout, listFooterLayout, listImage, overlayLayout, overlayImage, overlayTitleText, overlaySubtitleText, overlayCountText, playerControlsBinding, youtubePlayer);
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null, so i names that view. getResourceName
        // throws Resources.NotFoundException if i does not resolve, and that exception would
        // replace the missing-view message.
        String resourceName = view.getResources().getResourceName(i);
        // The message carries the full resource name in package:type/entry form, such as "Missing
        // required view with ID: <package>:id/<entry>". It is thrown as a NullPointerException, so
        // only handlers for that type catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
