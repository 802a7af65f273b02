/*
 * Turns one layout resource into typed view references: inflate builds the tree, finds each
 * required child by id in a fixed nested order, and hands the results to the constructor, which
 * stores them in final fields. Two children are not stored as views; they are passed to
 * s_2.bindRatingCard and T_2.bindPlayerControls, and those results are kept. Four more children
 * must exist but keep no field. The constructor also copies many views into second fields under
 * screen names, so each pair of names refers to one object for the binding's whole life.
 */
package app.binding;

import androidx.annotation.NonNull;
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
public final class ActivityElmeVoBinding implements ViewBinding {
  // The player controls under the name the player listener uses.
  public final T_2 errorLayout;

  // Other names the movie screens use for some of the views below.
  public final TextView descriptionText;
  /**
   * Same TextView as titleText; both fields are set from one constructor argument.
   */
  public final TextView castText;
  /**
   * Same TextView as durationText, so text set through either name shows in one view.
   */
  public final TextView directorsText;
  /**
   * Same TextView as overlayCountText, the last TextView that inflate looks up.
   */
  public final TextView castMoreText;
  /**
   * Same TextView as overlaySubtitleText; a text change through either field is visible through
   * the other.
   */
  public final TextView descriptionMoreText;
  /**
   * Same object as playbackControls, the bindRatingCard result, not a view.
   */
  public final s_2 ratingLayout;
  /**
   * Same LinearLayout as badgeLayout, so hiding it through moreLayout also hides badgeLayout.
   */
  public final LinearLayout moreLayout;
  /**
   * Same LinearLayout as chevronLayout; it is not overlayLayout, which is a separate
   * RelativeLayout.
   */
  public final LinearLayout overlayContainer;
  // The vote row (like and dislike, twice each) and the favourite icons, as MovieDataObserver names them.
  public final TextView likeCountText;
  /**
   * Same TextView as innerText; likeCountText, above, is footerText instead.
   */
  public final TextView likeCountTextAlt;
  /**
   * Same TextView as countText.
   */
  public final TextView dislikeCountText;
  /**
   * Same TextView as labelText.
   */
  public final TextView dislikeCountTextAlt;
  /**
   * Same ImageView as headerImage.
   */
  public final ImageView likeButton;
  /**
   * Same ImageView as innerImage, so the alternate like button and the alternate like count both
   * come from the inner fields.
   */
  public final ImageView likeButtonAlt;
  /**
   * Same ImageView as iconImage, which inflate looks up right after countText, the dislike count.
   */
  public final ImageView dislikeButton;
  /**
   * Same ImageView as badgeImage; labelText, the alternate dislike count, is looked up just before
   * it.
   */
  public final ImageView dislikeButtonAlt;
  /**
   * Same ImageView as statusImage.
   */
  public final ImageView favouriteButton;
  /**
   * Same ImageView as chevronImage, and chevronLayout, the lookup that follows it, is also
   * overlayContainer.
   */
  public final ImageView favouriteButtonAlt;
  /**
   * Same LinearLayout as footerLayout, which is looked up right after footerText, the view that is
   * likeCountText.
   */
  public final LinearLayout voteLayout;

  // The layout's root view.
  private final View root;

  /**
   * Satisfies ViewBinding; the value is the object inflate cast to LinearLayout, the same one
   * rootLayout holds.
   */
  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

    /**
     * This is the inflated view itself, not a child. inflate casts it to LinearLayout, so a layout
     * whose root is another type makes that cast throw ClassCastException.
     */
    public final LinearLayout rootLayout;

    /**
     * The first child inflate looks up, so a layout without it fails before any other id is
     * searched.
     */
    public final ImageView thumbnailImage;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView durationText;

    public final TextView countText;

    public final ImageView iconImage;

    /**
     * Kept under this name only; no alias field refers to it.
     */
    public final LinearLayout actionLayout;

    public final TextView labelText;

    public final ImageView badgeImage;

    public final LinearLayout badgeLayout;

    /**
     * Has no second name, unlike the statusImage found right after it, which is also
     * favouriteButton.
     */
    public final TextView statusText;

    public final ImageView statusImage;

    /**
     * Looked up between statusImage and chevronImage, the two favourite icons; it has no alias
     * itself.
     */
    public final LinearLayout statusLayout;

    public final ImageView chevronImage;

    public final LinearLayout chevronLayout;

    /**
     * Its lookup comes after the two presence-only TextView checks, so a layout missing either of
     * those fails before this id is searched.
     */
    public final ImageView arrowImage;

    public final TextView footerText;

    public final LinearLayout footerLayout;

    /**
     * Has no alias, though headerImage, found after it, is likeButton.
     */
    public final LinearLayout headerLayout;

    public final ImageView headerImage;

    /**
     * No alias; found right after headerImage and before innerText.
     */
    public final LinearLayout innerLayout;

    public final TextView innerText;

    public final ImageView innerImage;

    /**
     * Last LinearLayout of the inner fields; the next lookup is scrollView.
     */
    public final LinearLayout innerContainer;

    /**
     * Only found and stored by inflate; nothing here sets its scroll position or listeners.
     */
    public final NestedScrollView scrollView;

    /**
     * Not a view: it holds what s_2.bindRatingCard returned for the view found at its id. Changing that view in
     * the layout changes what s_2.bindRatingCard receives.
     */
    public final s_2 playbackControls;

    /**
     * inflate attaches no adapter or layout manager, so screen code has to set both before the
     * list can show items.
     */
    public final RecyclerView recyclerView;

    /**
     * The LinearLayout looked up straight after recyclerView; it has no alias.
     */
    public final LinearLayout listHeaderLayout;

    /**
     * Looked up after listHeaderLayout; a layout missing it fails with this id even if listImage
     * is also absent, since listImage is searched later.
     */
    public final LinearLayout listFooterLayout;

    /**
     * The last view found before the overlay fields.
     */
    public final ImageView listImage;

    /**
     * Cast to RelativeLayout in inflate, so a LinearLayout at this id throws ClassCastException
     * there.
     */
    public final RelativeLayout overlayLayout;

    /**
     * Found right after overlayLayout; no alias.
     */
    public final ImageView overlayImage;

    /**
     * Unlike overlaySubtitleText and overlayCountText, which are also descriptionMoreText and
     * castMoreText, this TextView has no alias.
     */
    public final TextView overlayTitleText;

    public final TextView overlaySubtitleText;

    public final TextView overlayCountText;

    /**
     * Like playbackControls, this is built by T_2.bindPlayerControls from the view at its id rather than being that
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
    public ActivityElmeVoBinding(LinearLayout rootLayout, ImageView thumbnailImage, TextView titleText, TextView subtitleText, TextView durationText, TextView countText, ImageView iconImage, LinearLayout actionLayout, TextView labelText, ImageView badgeImage, LinearLayout badgeLayout, TextView statusText, ImageView statusImage, LinearLayout statusLayout, ImageView chevronImage, LinearLayout chevronLayout, ImageView arrowImage, TextView footerText, LinearLayout footerLayout, LinearLayout headerLayout, ImageView headerImage, LinearLayout innerLayout, TextView innerText, ImageView innerImage, LinearLayout innerContainer, NestedScrollView scrollView, s_2 playbackControls, RecyclerView recyclerView, LinearLayout listHeaderLayout, LinearLayout listFooterLayout, ImageView listImage, RelativeLayout overlayLayout, ImageView overlayImage, TextView overlayTitleText, TextView overlaySubtitleText, TextView overlayCountText, T_2 playerControlsBinding, YouTubePlayerView youtubePlayer) {
        // root and rootLayout take the same argument, so getRoot and rootLayout always return one
        // object.
        this.root = rootLayout;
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
        // Stores the bindRatingCard result; ratingLayout below is given this same object.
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
        // Stores the bindPlayerControls result; errorLayout below is given this same object.
        this.playerControlsBinding = playerControlsBinding;
        this.youtubePlayer = youtubePlayer;
        // From here the fields are second names for objects already stored above, and none of them
        // adds a view; because every field is final, each pair stays one object for the binding's
        // lifetime.
        this.errorLayout = playerControlsBinding;
        this.descriptionText = subtitleText;
        this.castText = titleText;
        this.directorsText = durationText;
        this.castMoreText = overlayCountText;
        this.descriptionMoreText = overlaySubtitleText;
        this.ratingLayout = playbackControls;
        this.moreLayout = badgeLayout;
        this.overlayContainer = chevronLayout;
        // The vote fields draw on several groups: the like counts are footerText and innerText and
        // the dislike counts are countText and labelText, so changing which field feeds one of
        // these moves that role to another view.
        this.likeCountText = footerText;
        this.likeCountTextAlt = innerText;
        this.dislikeCountText = countText;
        this.dislikeCountTextAlt = labelText;
        this.likeButton = headerImage;
        this.likeButtonAlt = innerImage;
        this.dislikeButton = iconImage;
        this.dislikeButtonAlt = badgeImage;
        // The two favourite icons are statusImage and chevronImage.
        this.favouriteButton = statusImage;
        this.favouriteButtonAlt = chevronImage;
        // Last assignment; voteLayout and footerLayout are the same LinearLayout, so hiding the
        // vote row hides footerLayout.
        this.voteLayout = footerLayout;
    }

    /**
     * Inflates the layout and collects its views, failing on the first required one that is
     * absent. Each lookup result is cast to the declared type, so a view of another class at that
     * id throws ClassCastException, not the missing-view error.
     */
    public static ActivityElmeVoBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root gets no layout params from a
        // container and is added nowhere. The caller must attach rootLayout itself.
        View view = inflater.inflate(2131558504, null, false);
        // id of the view currently looked up, reported if it is missing
        int i = 2131362094;
        // i already holds this id. Every later step sets i before its own lookup, and that order
        // must be kept, or a failure reports the previous view's id.
        ImageView thumbnailImage = (ImageView)ViewBindings.findChildViewById(view, 2131362094);
        // The nesting runs lookups strictly in this order and stops at the first null. When
        // several views are missing, only the earliest in this sequence is named in the exception.
        if (thumbnailImage != null) {
            i = 2131362179;
            // findChildViewById searches only inside the children of view, so a match on the root
            // itself is not found; a root with no children makes the first lookup fail, and the
            // throw names thumbnailImage's id.
            TextView titleText = (TextView)ViewBindings.findChildViewById(view, 2131362179);
            // Example: with titleText and statusText both missing, the chain stops here with i
            // holding titleText's id, statusText is never searched, and only titleText is named in
            // the error.
            if (titleText != null) {
                i = 2131362315;
                // The cast runs before the null check; a null result passes the cast and reaches
                // the check, but a view of another class throws at once.
                TextView subtitleText = (TextView)ViewBindings.findChildViewById(view, 2131362315);
                if (subtitleText != null) {
                    i = 2131362330;
                    // findChildViewById returns the first match it meets among the children, so
                    // two views sharing this id bind whichever comes first in the tree.
                    TextView durationText = (TextView)ViewBindings.findChildViewById(view, 2131362330);
                    if (durationText != null) {
                        i = 2131362331;
                        // The result also becomes dislikeCountText, so that field depends on this
                        // lookup succeeding.
                        TextView countText = (TextView)ViewBindings.findChildViewById(view, 2131362331);
                        if (countText != null) {
                            i = 2131362332;
                            // iconImage becomes dislikeButton; a view of another class at this id
                            // fails here with ClassCastException.
                            ImageView iconImage = (ImageView)ViewBindings.findChildViewById(view, 2131362332);
                            if (iconImage != null) {
                                i = 2131362333;
                                // Required even though no alias uses it; a missing actionLayout
                                // stops inflate here.
                                LinearLayout actionLayout = (LinearLayout)ViewBindings.findChildViewById(view, 2131362333);
                                if (actionLayout != null) {
                                    i = 2131362334;
                                    // labelText also becomes dislikeCountTextAlt.
                                    TextView labelText = (TextView)ViewBindings.findChildViewById(view, 2131362334);
                                    if (labelText != null) {
                                        i = 2131362335;
                                        ImageView badgeImage = (ImageView)ViewBindings.findChildViewById(view, 2131362335);
                                        if (badgeImage != null) {
                                            i = 2131362336;
                                            LinearLayout badgeLayout = (LinearLayout)ViewBindings.findChildViewById(view, 2131362336);
                                            if (badgeLayout != null) {
                                                i = 2131362366;
                                                TextView statusText = (TextView)ViewBindings.findChildViewById(view, 2131362366);
                                                if (statusText != null) {
                                                    i = 2131362483;
                                                    // statusImage becomes favouriteButton; its id is put
                                                    // into i first, so a missing icon is reported by
                                                    // this id.
                                                    ImageView statusImage = (ImageView)ViewBindings.findChildViewById(view, 2131362483);
                                                    if (statusImage != null) {
                                                        i = 2131362484;
                                                        LinearLayout statusLayout = (LinearLayout)ViewBindings.findChildViewById(view, 2131362484);
                                                        if (statusLayout != null) {
                                                            i = 2131362485;
                                                            ImageView chevronImage = (ImageView)ViewBindings.findChildViewById(view, 2131362485);
                                                            if (chevronImage != null) {
                                                                i = 2131362486;
                                                                LinearLayout chevronLayout = (LinearLayout)ViewBindings.findChildViewById(view, 2131362486);
                                                                if (chevronLayout != null) {
                                                                    // required views that are only checked for presence
                                                                    i = 2131362487;
                                                                    // The cast to TextView runs even though the result
                                                                    // is discarded, so a view of another class at this
                                                                    // id throws ClassCastException rather than counting
                                                                    // as present.
                                                                    if ((TextView)ViewBindings.findChildViewById(view, 2131362487) != null) {
                                                                        i = 2131362488;
                                                                        // The second presence-only TextView; passing this
                                                                        // check moves i to arrowImage's id next.
                                                                        if ((TextView)ViewBindings.findChildViewById(view, 2131362488) != null) {
                                                                            i = 2131362546;
                                                                            // Fields resume after the presence-only checks. The
                                                                            // constructor call lists arrowImage right after
                                                                            // chevronLayout, with no slot for the views that
                                                                            // were only checked.
                                                                            ImageView arrowImage = (ImageView)ViewBindings.findChildViewById(view, 2131362546);
                                                                            if (arrowImage != null) {
                                                                                i = 2131362637;
                                                                                // Also checked for presence only. The layout must
                                                                                // contain this LinearLayout even though no field
                                                                                // keeps it, and removing it from the layout makes
                                                                                // inflate throw.
                                                                                if ((LinearLayout)ViewBindings.findChildViewById(view, 2131362637) != null) {
                                                                                    // The next views feed five of the vote fields:
                                                                                    // footerText, footerLayout, headerImage, innerText
                                                                                    // and innerImage all get vote names in the
                                                                                    // constructor.
                                                                                    i = 2131362811;
                                                                                    TextView footerText = (TextView)ViewBindings.findChildViewById(view, 2131362811);
                                                                                    if (footerText != null) {
                                                                                        i = 2131362812;
                                                                                        LinearLayout footerLayout = (LinearLayout)ViewBindings.findChildViewById(view, 2131362812);
                                                                                        if (footerLayout != null) {
                                                                                            i = 2131362813;
                                                                                            // headerLayout is required though no alias uses it.
                                                                                            LinearLayout headerLayout = (LinearLayout)ViewBindings.findChildViewById(view, 2131362813);
                                                                                            if (headerLayout != null) {
                                                                                                i = 2131362815;
                                                                                                ImageView headerImage = (ImageView)ViewBindings.findChildViewById(view, 2131362815);
                                                                                                if (headerImage != null) {
                                                                                                    i = 2131362816;
                                                                                                    LinearLayout innerLayout = (LinearLayout)ViewBindings.findChildViewById(view, 2131362816);
                                                                                                    if (innerLayout != null) {
                                                                                                        i = 2131362817;
                                                                                                        // innerText is likeCountTextAlt in the constructor.
                                                                                                        TextView innerText = (TextView)ViewBindings.findChildViewById(view, 2131362817);
                                                                                                        if (innerText != null) {
                                                                                                            i = 2131362818;
                                                                                                            // innerImage is likeButtonAlt in the constructor.
                                                                                                            ImageView innerImage = (ImageView)ViewBindings.findChildViewById(view, 2131362818);
                                                                                                            if (innerImage != null) {
                                                                                                                i = 2131362819;
                                                                                                                LinearLayout innerContainer = (LinearLayout)ViewBindings.findChildViewById(view, 2131362819);
                                                                                                                if (innerContainer != null) {
                                                                                                                    i = 2131363063;
                                                                                                                    // Cast to NestedScrollView, so a plain ScrollView at
                                                                                                                    // this id throws ClassCastException.
                                                                                                                    NestedScrollView scrollView = (NestedScrollView)ViewBindings.findChildViewById(view, 2131363063);
                                                                                                                    if (scrollView != null) {
                                                                                                                        i = 2131363340;
                                                                                                                        // Fetched as a plain View with no cast, since only
                                                                                                                        // s_2.bindRatingCard consumes it.
                                                                                                                        View playbackControlsView = ViewBindings.findChildViewById(view, 2131363340);
                                                                                                                        if (playbackControlsView != null) {
                                                                                                                            // Reached only with a non-null view. i still holds
                                                                                                                            // this view's id while s_2.bindRatingCard runs, but any exception
                                                                                                                            // from that call propagates as is instead of
                                                                                                                            // becoming the missing-view error.
                                                                                                                            s_2 playbackControls = s_2.bindRatingCard(playbackControlsView);
                                                                                                                            // Set only after bindRatingCard has returned; if
                                                                                                                            // that call throws, i is left at the rating card's
                                                                                                                            // id, but the throw below is never reached.
                                                                                                                            i = 2131363373;
                                                                                                                            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, 2131363373);
                                                                                                                            if (recyclerView != null) {
                                                                                                                                i = 2131363506;
                                                                                                                                // A required LinearLayout with no alias; if it is
                                                                                                                                // missing, the chain stops before listFooterLayout
                                                                                                                                // and the overlay fields are searched.
                                                                                                                                LinearLayout listHeaderLayout = (LinearLayout)ViewBindings.findChildViewById(view, 2131363506);
                                                                                                                                if (listHeaderLayout != null) {
                                                                                                                                    i = 2131363507;
                                                                                                                                    LinearLayout listFooterLayout = (LinearLayout)ViewBindings.findChildViewById(view, 2131363507);
                                                                                                                                    if (listFooterLayout != null) {
                                                                                                                                        // Example: with every view up to listFooterLayout
                                                                                                                                        // found and listImage missing, i holds listImage's
                                                                                                                                        // id here, the lookup returns null, and the error
                                                                                                                                        // names that id.
                                                                                                                                        i = 2131363548;
                                                                                                                                        ImageView listImage = (ImageView)ViewBindings.findChildViewById(view, 2131363548);
                                                                                                                                        if (listImage != null) {
                                                                                                                                            i = 2131363656;
                                                                                                                                            RelativeLayout overlayLayout = (RelativeLayout)ViewBindings.findChildViewById(view, 2131363656);
                                                                                                                                            if (overlayLayout != null) {
                                                                                                                                                i = 2131363657;
                                                                                                                                                // overlayImage is searched only when overlayLayout
                                                                                                                                                // exists, though the two are stored as separate
                                                                                                                                                // fields.
                                                                                                                                                ImageView overlayImage = (ImageView)ViewBindings.findChildViewById(view, 2131363657);
                                                                                                                                                if (overlayImage != null) {
                                                                                                                                                    i = 2131363694;
                                                                                                                                                    // Found before the presence-only RelativeLayout
                                                                                                                                                    // check, so a missing overlayTitleText is reported
                                                                                                                                                    // instead of that layout.
                                                                                                                                                    TextView overlayTitleText = (TextView)ViewBindings.findChildViewById(view, 2131363694);
                                                                                                                                                    if (overlayTitleText != null) {
                                                                                                                                                        i = 2131363823;
                                                                                                                                                        // Presence-only as well, under the same rule as the
                                                                                                                                                        // earlier checks that keep no field.
                                                                                                                                                        if ((RelativeLayout)ViewBindings.findChildViewById(view, 2131363823) != null) {
                                                                                                                                                            // Reached only when the RelativeLayout check passed;
                                                                                                                                                            // overlaySubtitleText is also stored as
                                                                                                                                                            // descriptionMoreText.
                                                                                                                                                            i = 2131363838;
                                                                                                                                                            TextView overlaySubtitleText = (TextView)ViewBindings.findChildViewById(view, 2131363838);
                                                                                                                                                            if (overlaySubtitleText != null) {
                                                                                                                                                                // The last TextView lookup; this view is also
                                                                                                                                                                // castMoreText.
                                                                                                                                                                i = 2131363839;
                                                                                                                                                                TextView overlayCountText = (TextView)ViewBindings.findChildViewById(view, 2131363839);
                                                                                                                                                                if (overlayCountText != null) {
                                                                                                                                                                    i = 2131363886;
                                                                                                                                                                    // Same pattern as playbackControls: a null view is
                                                                                                                                                                    // reported by its id, and T_2.bindPlayerControls runs only on a
                                                                                                                                                                    // non-null one.
                                                                                                                                                                    View playerControlsView = ViewBindings.findChildViewById(view, 2131363886);
                                                                                                                                                                    if (playerControlsView != null) {
                                                                                                                                                                        // Runs before youtubePlayer is searched, so a layout
                                                                                                                                                                        // missing only the player still calls
                                                                                                                                                                        // bindPlayerControls and then fails with the
                                                                                                                                                                        // player's id; an exception from bindPlayerControls
                                                                                                                                                                        // propagates as is.
                                                                                                                                                                        T_2 playerControlsBinding = T_2.bindPlayerControls(playerControlsView);
                                                                                                                                                                        // This id is smaller than the previous one. Lookup
                                                                                                                                                                        // order, not id order, decides which id a failure
                                                                                                                                                                        // reports.
                                                                                                                                                                        i = 2131363884;
                                                                                                                                                                        // Cast to YouTubePlayerView for the last required
                                                                                                                                                                        // view; when it is found, inflate returns and the id
                                                                                                                                                                        // in i is never read.
                                                                                                                                                                        YouTubePlayerView youtubePlayer = (YouTubePlayerView)ViewBindings.findChildViewById(view, 2131363884);
                                                                                                                                                                        // Only this path has every required view present.
                                                                                                                                                                        // Any null above falls through to the throw below.
                                                                                                                                                                        if (youtubePlayer != null)
                                                                                                                                                                            return new ActivityElmeVoBinding((LinearLayout)view, thumbnailImage, titleText, subtitleText, durationText, countText, iconImage, actionLayout, labelText, badgeImage, badgeLayout, statusText, statusImage, statusLayout, chevronImage, chevronLayout, arrowImage, footerText, footerLayout, headerLayout, headerImage, innerLayout, innerText, innerImage, innerContainer, scrollView, playbackControls, recyclerView, listHeaderLayout, listFooterLayout, listImage, overlayLayout, overlayImage, overlayTitleText, overlaySubtitleText, overlayCountText, playerControlsBinding, youtubePlayer);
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
