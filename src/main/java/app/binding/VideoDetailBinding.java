/*
 * Inflates one fixed layout that embeds a YouTubePlayerView, finds its child views by ID and wraps
 * them in a single binding. inflate walks the required IDs in a fixed order, with i tracking the
 * current one, and throws at the first missing view, naming its resource. It calls the constructor
 * only when all views are found. The constructor stores each view under a descriptive field and
 * many of them again under one or more short aliases, so several fields often share one object. It
 * also fetches one further TextView straight from the root. Nothing is kept beyond these final
 * references, and getRoot hands back the detached LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class VideoDetailBinding implements ViewBinding {
  // The views under the names the player listeners use.
  public final YouTubePlayerView youtubePlayerView;
  /**
   * loadingLayout is previewLayout, the same RelativeLayout that overlay also names.
   */
  public final RelativeLayout loadingLayout;
  /**
   * lottieArrow is detailIcon, which is also reachable as closeButton; its declared type is a
   * plain ImageView.
   */
  public final ImageView lottieArrow;
  /**
   * bottomBar is secondMenuLayout, which has no other alias.
   */
  public final LinearLayout bottomBar;

    // The views under the names the post screens (PostDetailsActivity, PostDetailsActivityNew) use.
    public final YouTubePlayerView playerView;
    public final TextView title;
    public final ImageView icon;
    public final TextView caption;
    public final TextView duration;
    public final TextView viewCount;
    public final TextView subtitle;
    public final TextView label;
    public final ImageView playButton;
    public final ImageView shareIcon;
    public final ImageView thumbnail;
    public final ImageView action;
    public final ImageView badge;
    public final ImageView avatar;
    public final ImageView closeButton;
    public final LinearLayout header;
    public final LinearLayout controls;
    public final LinearLayout container;
    public final LinearLayout details;
    public final LinearLayout extras;
    public final TextView description;
    public final LinearLayout row;
    public final LinearLayout panel;
    public final LinearLayout section;
    public final RelativeLayout overlay;
    public final ImageView postImage;
    public final ImageView arrow;
    public final TextView captionText;
    /**
     * footer is separator, typed as a plain View because inflate fetches it without a cast.
     */
    public final View footer;
    /**
     * Same LinearLayout as rootView and as the private root behind getRoot.
     */
    public final LinearLayout rootLayout;

  // The layout's root view.
  private final View root;

  /**
   * Returns the view that inflate created with no parent. The caller must attach it, for example
   * with setContentView, before the player or any other bound view is shown.
   */
  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView firstActionText;

    @NonNull
    public final ImageView firstActionIcon;

    @NonNull
    public final LinearLayout firstActionLayout;

    @NonNull
    public final TextView secondActionText;

    @NonNull
    public final ImageView secondActionIcon;

    @NonNull
    public final LinearLayout secondActionLayout;

    @NonNull
    public final ImageView firstOptionIcon;

    @NonNull
    public final LinearLayout firstOptionLayout;

    @NonNull
    public final ImageView secondOptionIcon;

    @NonNull
    public final LinearLayout secondOptionLayout;

    @NonNull
    public final ImageView detailIcon;

    @NonNull
    public final TextView firstMenuText;

    @NonNull
    public final LinearLayout firstMenuLayout;

    @NonNull
    public final LinearLayout secondMenuLayout;

    @NonNull
    public final ImageView firstMenuIcon;

    @NonNull
    public final LinearLayout thirdMenuLayout;

    @NonNull
    public final TextView secondMenuText;

    @NonNull
    public final ImageView secondMenuIcon;

    @NonNull
    public final LinearLayout fourthMenuLayout;

    /**
     * Found by inflate but given no alias, so this field is the only way to reach the
     * NestedScrollView.
     */
    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout firstSectionLayout;

    @NonNull
    public final LinearLayout secondSectionLayout;

    @NonNull
    public final RelativeLayout previewLayout;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final TextView infoText;

    /**
     * Whatever view type sits at this ID is accepted, since inflate only checks it for null.
     */
    @NonNull
    public final View separator;

    @NonNull
    public final TextView descriptionText;

    /**
     * Looked up last by inflate. It is reported missing only when every earlier required view was
     * present.
     */
    @NonNull
    public final YouTubePlayerView youTubePlayerView;

    public VideoDetailBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
            @NonNull TextView titleText, @NonNull TextView firstActionText,
            @NonNull ImageView firstActionIcon, @NonNull LinearLayout firstActionLayout,
            @NonNull TextView secondActionText, @NonNull ImageView secondActionIcon,
            @NonNull LinearLayout secondActionLayout, @NonNull ImageView firstOptionIcon,
            @NonNull LinearLayout firstOptionLayout, @NonNull ImageView secondOptionIcon,
            @NonNull LinearLayout secondOptionLayout, @NonNull ImageView detailIcon,
            @NonNull TextView firstMenuText, @NonNull LinearLayout firstMenuLayout,
            @NonNull LinearLayout secondMenuLayout, @NonNull ImageView firstMenuIcon,
            @NonNull LinearLayout thirdMenuLayout, @NonNull TextView secondMenuText,
            @NonNull ImageView secondMenuIcon, @NonNull LinearLayout fourthMenuLayout,
            @NonNull NestedScrollView scrollView, @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout firstSectionLayout, @NonNull LinearLayout secondSectionLayout,
            @NonNull RelativeLayout previewLayout, @NonNull ImageView previewImage,
            @NonNull TextView infoText, @NonNull View separator, @NonNull TextView descriptionText,
            @NonNull YouTubePlayerView youTubePlayerView) {
        // root and rootView hold the same LinearLayout; getRoot reads root.
        this.root = rootView;
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.firstActionText = firstActionText;
        this.firstActionIcon = firstActionIcon;
        this.firstActionLayout = firstActionLayout;
        this.secondActionText = secondActionText;
        this.secondActionIcon = secondActionIcon;
        this.secondActionLayout = secondActionLayout;
        this.firstOptionIcon = firstOptionIcon;
        this.firstOptionLayout = firstOptionLayout;
        this.secondOptionIcon = secondOptionIcon;
        this.secondOptionLayout = secondOptionLayout;
        this.detailIcon = detailIcon;
        this.firstMenuText = firstMenuText;
        this.firstMenuLayout = firstMenuLayout;
        this.secondMenuLayout = secondMenuLayout;
        this.firstMenuIcon = firstMenuIcon;
        this.thirdMenuLayout = thirdMenuLayout;
        this.secondMenuText = secondMenuText;
        this.secondMenuIcon = secondMenuIcon;
        this.fourthMenuLayout = fourthMenuLayout;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        this.firstSectionLayout = firstSectionLayout;
        this.secondSectionLayout = secondSectionLayout;
        this.previewLayout = previewLayout;
        this.previewImage = previewImage;
        this.infoText = infoText;
        this.separator = separator;
        this.descriptionText = descriptionText;
        this.youTubePlayerView = youTubePlayerView;
        // The player is stored under three names here: youTubePlayerView, youtubePlayerView and
        // playerView.
        this.youtubePlayerView = youTubePlayerView;
        this.loadingLayout = previewLayout;
        this.lottieArrow = detailIcon;
        this.bottomBar = secondMenuLayout;
        this.playerView = youTubePlayerView;
        this.title = titleText;
        this.icon = backButton;
        this.caption = firstMenuText;
        // duration and viewCount both take secondMenuText, so text set through one is what the
        // other shows.
        this.duration = secondMenuText;
        this.viewCount = secondMenuText;
        this.subtitle = firstActionText;
        this.label = secondActionText;
        this.playButton = firstMenuIcon;
        this.shareIcon = secondMenuIcon;
        this.thumbnail = firstActionIcon;
        this.action = secondActionIcon;
        // badge here is firstOptionIcon, while PlaylistBinding's badge is previewImage. Alias
        // names do not carry over from one binding to the other.
        this.badge = firstOptionIcon;
        this.avatar = secondOptionIcon;
        // closeButton and lottieArrow both refer to detailIcon.
        this.closeButton = detailIcon;
        this.header = firstActionLayout;
        this.controls = firstMenuLayout;
        this.container = secondActionLayout;
        this.details = firstSectionLayout;
        this.extras = secondSectionLayout;
        // The "View more" / "Show less" label beside the expand icon (looked up, not kept, by inflate).
        this.description = (TextView) rootView.findViewById(2131362488);
        this.row = firstOptionLayout;
        this.panel = secondOptionLayout;
        this.section = thirdMenuLayout;
        this.overlay = previewLayout;
        // postImage and arrow both take previewImage.
        this.postImage = previewImage;
        this.arrow = previewImage;
        this.captionText = infoText;
        this.footer = separator;
        this.rootLayout = rootView;
    }

    /**
     * Builds the binding from a fresh inflation of one layout. It returns only from the innermost
     * branch; any null lookup falls through the nesting to the throw at the end, so no partly
     * filled binding is ever returned.
     */
    @NonNull
    public static VideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the root detached, without the layout
        // params from its XML element applied. The caller attaches it later.
        View rootView = inflater.inflate(2131558472, null, false);
        // i is set before each lookup so that, when that lookup yields null, the throw below can
        // name it. Example: if firstActionText is missing, i is 2131362331 at that point and the
        // message carries getResourceName(2131362331).
        int i = 2131362094;
        // The first lookups use the same ID numbers that PlaylistBinding uses for backButton and
        // titleText. A change to these IDs affects both bindings.
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, 2131362094);
        if (backButton != null) {
            i = 2131362315;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131362315);
            if (titleText != null) {
                i = 2131362331;
                TextView firstActionText = (TextView) ViewBindings.findChildViewById(rootView, 2131362331);
                if (firstActionText != null) {
                    i = 2131362332;
                    ImageView firstActionIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362332);
                    if (firstActionIcon != null) {
                        i = 2131362333;
                        LinearLayout firstActionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362333);
                        if (firstActionLayout != null) {
                            // The second action trio (text, icon, layout) comes right after the
                            // first and follows the same text, icon, layout order.
                            i = 2131362334;
                            TextView secondActionText = (TextView) ViewBindings.findChildViewById(rootView, 2131362334);
                            if (secondActionText != null) {
                                i = 2131362335;
                                ImageView secondActionIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362335);
                                if (secondActionIcon != null) {
                                    i = 2131362336;
                                    LinearLayout secondActionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362336);
                                    if (secondActionLayout != null) {
                                        i = 2131362483;
                                        ImageView firstOptionIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362483);
                                        if (firstOptionIcon != null) {
                                            i = 2131362484;
                                            LinearLayout firstOptionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362484);
                                            if (firstOptionLayout != null) {
                                                i = 2131362485;
                                                ImageView secondOptionIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362485);
                                                if (secondOptionIcon != null) {
                                                    i = 2131362486;
                                                    LinearLayout secondOptionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362486);
                                                    if (secondOptionLayout != null) {
                                                        // If this TextView is absent, i is 2131362487 and
                                                        // inflate throws, even though no field keeps the
                                                        // view.
                                                        i = 2131362487;
                                                        // Required views that are checked but not kept as fields.
                                                        if ((TextView) ViewBindings.findChildViewById(rootView, 2131362487) != null) {
                                                            // The constructor fetches this ID again for the
                                                            // description field. This check keeps that field
                                                            // non-null whenever inflate builds the binding.
                                                            i = 2131362488;
                                                            if ((TextView) ViewBindings.findChildViewById(rootView, 2131362488) != null) {
                                                                i = 2131362546;
                                                                ImageView detailIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362546);
                                                                if (detailIcon != null) {
                                                                    // Presence-only check; the LinearLayout is dropped
                                                                    // after the test, and no field exposes it.
                                                                    i = 2131362637;
                                                                    if ((LinearLayout) ViewBindings.findChildViewById(rootView, 2131362637) != null) {
                                                                        i = 2131362811;
                                                                        TextView firstMenuText = (TextView) ViewBindings.findChildViewById(rootView, 2131362811);
                                                                        if (firstMenuText != null) {
                                                                            i = 2131362812;
                                                                            LinearLayout firstMenuLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362812);
                                                                            if (firstMenuLayout != null) {
                                                                                i = 2131362813;
                                                                                LinearLayout secondMenuLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362813);
                                                                                if (secondMenuLayout != null) {
                                                                                    i = 2131362815;
                                                                                    ImageView firstMenuIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362815);
                                                                                    if (firstMenuIcon != null) {
                                                                                        i = 2131362816;
                                                                                        LinearLayout thirdMenuLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362816);
                                                                                        if (thirdMenuLayout != null) {
                                                                                            i = 2131362817;
                                                                                            TextView secondMenuText = (TextView) ViewBindings.findChildViewById(rootView, 2131362817);
                                                                                            if (secondMenuText != null) {
                                                                                                i = 2131362818;
                                                                                                ImageView secondMenuIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362818);
                                                                                                if (secondMenuIcon != null) {
                                                                                                    i = 2131362819;
                                                                                                    LinearLayout fourthMenuLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362819);
                                                                                                    if (fourthMenuLayout != null) {
                                                                                                        // A view at this ID that is not a NestedScrollView
                                                                                                        // makes the cast throw ClassCastException instead of
                                                                                                        // the missing-view message.
                                                                                                        i = 2131363063;
                                                                                                        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, 2131363063);
                                                                                                        if (scrollView != null) {
                                                                                                            i = 2131363373;
                                                                                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363373);
                                                                                                            if (recyclerView != null) {
                                                                                                                i = 2131363506;
                                                                                                                LinearLayout firstSectionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363506);
                                                                                                                if (firstSectionLayout != null) {
                                                                                                                    i = 2131363507;
                                                                                                                    LinearLayout secondSectionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363507);
                                                                                                                    if (secondSectionLayout != null) {
                                                                                                                        i = 2131363656;
                                                                                                                        RelativeLayout previewLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363656);
                                                                                                                        if (previewLayout != null) {
                                                                                                                            i = 2131363657;
                                                                                                                            ImageView previewImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131363657);
                                                                                                                            if (previewImage != null) {
                                                                                                                                i = 2131363694;
                                                                                                                                TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, 2131363694);
                                                                                                                                if (infoText != null) {
                                                                                                                                    i = 2131363823;
                                                                                                                                    // Another RelativeLayout checked only for presence.
                                                                                                                                    // Unlike previewLayout, it is not kept, so callers
                                                                                                                                    // reach it only by searching getRoot.
                                                                                                                                    if ((RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363823) != null) {
                                                                                                                                        i = 2131363837;
                                                                                                                                        // Fetched without a cast, so its exact type does not
                                                                                                                                        // matter as long as a view with this ID exists.
                                                                                                                                        View separator = ViewBindings.findChildViewById(rootView, 2131363837);
                                                                                                                                        if (separator != null) {
                                                                                                                                            i = 2131363839;
                                                                                                                                            TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, 2131363839);
                                                                                                                                            if (descriptionText != null) {
                                                                                                                                                // YouTubePlayerView is the last requirement. When it
                                                                                                                                                // is missing, the message names 2131363884 after
                                                                                                                                                // every earlier lookup has succeeded.
                                                                                                                                                i = 2131363884;
                                                                                                                                                YouTubePlayerView youTubePlayerView = (YouTubePlayerView) ViewBindings.findChildViewById(rootView, 2131363884);
                                                                                                                                                if (youTubePlayerView != null) {
                                                                                                                                                    // Reached only when all lookups, including the
                                                                                                                                                    // presence-only checks, returned non-null. The
                                                                                                                                                    // LinearLayout cast assumes the layout's top element
                                                                                                                                                    // is a LinearLayout; otherwise it throws
                                                                                                                                                    // ClassCastException here.
                                                                                                                                                    return new VideoDetailBinding((LinearLayout) rootView, backButton, titleText, firstActionText, firstActionIcon, firstActionLayout, secondActionText, secondActionIcon, secondActionLayout, firstOptionIcon, firstOptionLayout, secondOptionIcon, secondOptionLayout, detailIcon, firstMenuText, firstMenuLayout, secondMenuLayout, firstMenuIcon, thirdMenuLayout, secondMenuText, secondMenuIcon, fourthMenuLayout, scrollView, recyclerView, firstSectionLayout, secondSectionLayout, previewLayout, previewImage, infoText, separator, descriptionText, youTubePlayerView);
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
        // Reached by falling out of whichever branch got null, with i still set to that lookup's
        // ID. getResourceName turns the ID into its full package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(i);
        // Only the first missing view is reported, because later lookups are never tried. Callers
        // either get a complete binding or an exception at inflation time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
