/*
 * Inflates one fixed layout, finds its child views by ID and wraps them in a single binding
 * object. inflate looks up the required IDs in a fixed order, with i tracking the current one. It
 * throws at the first missing view, naming its resource, and calls the constructor only when every
 * lookup succeeded. The constructor stores each view under a descriptive field and, for all but
 * firstOptionLayout, again under a short alias, so two fields share one object. It also fetches
 * one more TextView straight from the root. getRoot returns the detached LinearLayout for the
 * caller to attach.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PlaylistBinding implements ViewBinding {
  // The views above under the names the series screen (TvDetailsActivityNew) uses.
  public final ImageView icon;
  public final TextView time;
  public final TextView title;
  public final ImageView badge;
  public final ImageView arrow;
  public final TextView label;
  public final RecyclerView recyclerView;
  public final TextView description;
  public final TextView subtitle;
  public final TextView caption;
  public final ImageView thumbnail;
  public final ImageView avatar;
  public final ImageView image;
  public final TextView status;
  public final LinearLayout header;
  public final LinearLayout panel;
  public final LinearLayout container;
  public final LinearLayout section;
  public final LinearLayout footer;
  public final TextView row;
  // The chosen season's label ("Season 2"), set by the season menu.
  public final TextView count;
  /**
   * Same object as includedLayout, so like it this holds the result of s_2.bindRatingCard rather
   * than a View.
   */
  public final com.google.firebase.messaging.s_2 includedBar;
  /**
   * Same LinearLayout as rootView and as the private root that getRoot returns.
   */
  public final LinearLayout rootLayout;

  // The layout's root view.
  private final View root;

  /**
   * Returns the view that inflate created with no parent. The caller must add it to a window or
   * container, for example with setContentView, before any of the bound views appear on screen.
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
    public final TextView itemsTitleText;

    @NonNull
    public final RecyclerView itemsRecyclerView;

    @NonNull
    public final ImageView firstOptionIcon;

    @NonNull
    public final LinearLayout firstOptionLayout;

    @NonNull
    public final TextView firstMenuText;

    @NonNull
    public final LinearLayout firstMenuLayout;

    @NonNull
    public final ImageView firstMenuIcon;

    @NonNull
    public final LinearLayout thirdMenuLayout;

    /**
     * Unlike the other fields, this is not a view. It is the object returned by s_2.bindRatingCard for the
     * included view.
     */
    @NonNull
    public final com.google.firebase.messaging.s_2 includedLayout;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final LinearLayout statusLayout;

    @NonNull
    public final TextView statusDetailText;

    @NonNull
    public final LinearLayout firstSectionLayout;

    @NonNull
    public final ImageView actionIcon;

    @NonNull
    public final ImageView previewImage;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final TextView descriptionText;

    public PlaylistBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
            @NonNull TextView titleText, @NonNull TextView firstActionText,
            @NonNull ImageView firstActionIcon, @NonNull LinearLayout firstActionLayout,
            @NonNull TextView itemsTitleText, @NonNull RecyclerView itemsRecyclerView,
            @NonNull ImageView firstOptionIcon, @NonNull LinearLayout firstOptionLayout,
            @NonNull TextView firstMenuText, @NonNull LinearLayout firstMenuLayout,
            @NonNull ImageView firstMenuIcon, @NonNull LinearLayout thirdMenuLayout,
            @NonNull com.google.firebase.messaging.s_2 includedLayout, @NonNull TextView statusText,
            @NonNull LinearLayout statusLayout, @NonNull TextView statusDetailText,
            @NonNull LinearLayout firstSectionLayout, @NonNull ImageView actionIcon,
            @NonNull ImageView previewImage, @NonNull TextView infoText,
            @NonNull TextView descriptionText) {
        // root and rootView hold the same LinearLayout; getRoot reads root.
        this.root = rootView;
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleText = titleText;
        this.firstActionText = firstActionText;
        this.firstActionIcon = firstActionIcon;
        this.firstActionLayout = firstActionLayout;
        this.itemsTitleText = itemsTitleText;
        this.itemsRecyclerView = itemsRecyclerView;
        this.firstOptionIcon = firstOptionIcon;
        this.firstOptionLayout = firstOptionLayout;
        this.firstMenuText = firstMenuText;
        this.firstMenuLayout = firstMenuLayout;
        this.firstMenuIcon = firstMenuIcon;
        this.thirdMenuLayout = thirdMenuLayout;
        this.includedLayout = includedLayout;
        this.statusText = statusText;
        this.statusLayout = statusLayout;
        this.statusDetailText = statusDetailText;
        this.firstSectionLayout = firstSectionLayout;
        this.actionIcon = actionIcon;
        this.previewImage = previewImage;
        this.infoText = infoText;
        this.descriptionText = descriptionText;
        // From here each alias takes a parameter already stored above, for example icon is
        // backButton and time is infoText. The alias names do not match the descriptive ones, so
        // check this mapping before moving a screen from one name to the other.
        this.icon = backButton;
        this.time = infoText;
        this.title = titleText;
        this.badge = previewImage;
        this.arrow = actionIcon;
        this.label = itemsTitleText;
        this.recyclerView = itemsRecyclerView;
        this.description = descriptionText;
        this.subtitle = firstMenuText;
        this.caption = firstActionText;
        this.thumbnail = firstMenuIcon;
        this.avatar = firstActionIcon;
        this.image = firstOptionIcon;
        // The "View more" / "Show less" label beside the expand icon (looked up, not kept, by inflate).
        this.status = (TextView) rootView.findViewById(2131362488);
        this.header = firstActionLayout;
        this.panel = firstMenuLayout;
        this.container = thirdMenuLayout;
        this.section = statusLayout;
        this.footer = firstSectionLayout;
        this.row = statusText;
        this.count = statusDetailText;
        this.includedBar = includedLayout;
        this.rootLayout = rootView;
    }

    /**
     * Builds the binding from a fresh inflation of one layout. Every required view must be
     * present, or an exception is thrown and no binding is returned. The only return is in the
     * innermost branch, so any lookup that yields null falls out of the nesting to the throw at
     * the end.
     */
    @NonNull
    public static PlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the root detached, and the layout params
        // written on its XML element are not applied against any parent. The caller attaches it
        // later.
        View rootView = inflater.inflate(2131558495, null, false);
        // i always holds the ID of the lookup in progress. It is set before each findChildViewById
        // so that, when that lookup returns null, the throw below names exactly that view.
        // Example: if the title lookup fails, i is 2131362315 and the message carries
        // getResourceName(2131362315).
        int i = 2131362094;
        // findChildViewById searches the children of rootView. If a child has the ID but a
        // different class, the cast throws ClassCastException instead of reaching the missing-view
        // message.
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
                            i = 2131362394;
                            TextView itemsTitleText = (TextView) ViewBindings.findChildViewById(rootView, 2131362394);
                            if (itemsTitleText != null) {
                                i = 2131362396;
                                RecyclerView itemsRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131362396);
                                if (itemsRecyclerView != null) {
                                    i = 2131362483;
                                    ImageView firstOptionIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362483);
                                    if (firstOptionIcon != null) {
                                        i = 2131362484;
                                        LinearLayout firstOptionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362484);
                                        if (firstOptionLayout != null) {
                                            // This same ID is fetched again by the constructor for
                                            // the status field. The presence check here keeps that
                                            // field non-null whenever the binding comes from
                                            // inflate.
                                            i = 2131362488;
                                            // Required views that are checked but not kept as fields.
                                            if ((TextView) ViewBindings.findChildViewById(rootView, 2131362488) != null) {
                                                // Checked only for presence. No field of this
                                                // binding exposes this LinearLayout, so code that
                                                // needs it has to search getRoot itself.
                                                i = 2131362637;
                                                if ((LinearLayout) ViewBindings.findChildViewById(rootView, 2131362637) != null) {
                                                    i = 2131362811;
                                                    TextView firstMenuText = (TextView) ViewBindings.findChildViewById(rootView, 2131362811);
                                                    if (firstMenuText != null) {
                                                        i = 2131362812;
                                                        LinearLayout firstMenuLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362812);
                                                        if (firstMenuLayout != null) {
                                                            i = 2131362815;
                                                            ImageView firstMenuIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131362815);
                                                            if (firstMenuIcon != null) {
                                                                i = 2131362816;
                                                                LinearLayout thirdMenuLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362816);
                                                                if (thirdMenuLayout != null) {
                                                                    // Another presence-only check; the ImageView is
                                                                    // dropped right after the test.
                                                                    i = 2131363253;
                                                                    if ((ImageView) ViewBindings.findChildViewById(rootView, 2131363253) != null) {
                                                                        i = 2131363340;
                                                                        // Fetched as a plain View because it is passed to
                                                                        // s_2.bindRatingCard rather than stored directly.
                                                                        View includedView = ViewBindings.findChildViewById(rootView, 2131363340);
                                                                        // If the included view is missing, i is 2131363340
                                                                        // and the exception names it, so bindRatingCard is
                                                                        // never called with null.
                                                                        if (includedView != null) {
                                                                            // Binds the included layout.
                                                                            com.google.firebase.messaging.s_2 includedLayout = com.google.firebase.messaging.s_2.bindRatingCard(includedView);
                                                                            // i moves on only after bindRatingCard returns. Any
                                                                            // exception thrown inside that call propagates
                                                                            // unchanged and never becomes the missing-view
                                                                            // message.
                                                                            i = 2131363484;
                                                                            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, 2131363484);
                                                                            if (statusText != null) {
                                                                                i = 2131363485;
                                                                                LinearLayout statusLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363485);
                                                                                if (statusLayout != null) {
                                                                                    i = 2131363486;
                                                                                    TextView statusDetailText = (TextView) ViewBindings.findChildViewById(rootView, 2131363486);
                                                                                    if (statusDetailText != null) {
                                                                                        i = 2131363506;
                                                                                        LinearLayout firstSectionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363506);
                                                                                        if (firstSectionLayout != null) {
                                                                                            i = 2131363548;
                                                                                            ImageView actionIcon = (ImageView) ViewBindings.findChildViewById(rootView, 2131363548);
                                                                                            if (actionIcon != null) {
                                                                                                i = 2131363657;
                                                                                                ImageView previewImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131363657);
                                                                                                if (previewImage != null) {
                                                                                                    i = 2131363694;
                                                                                                    TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, 2131363694);
                                                                                                    if (infoText != null) {
                                                                                                        i = 2131363839;
                                                                                                        TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, 2131363839);
                                                                                                        if (descriptionText != null) {
                                                                                                            // Reached only when every lookup, including the
                                                                                                            // presence-only checks, returned non-null. The
                                                                                                            // LinearLayout cast assumes the layout's top element
                                                                                                            // is a LinearLayout; otherwise it throws
                                                                                                            // ClassCastException here.
                                                                                                            return new PlaylistBinding((LinearLayout) rootView, backButton, titleText, firstActionText, firstActionIcon, firstActionLayout, itemsTitleText, itemsRecyclerView, firstOptionIcon, firstOptionLayout, firstMenuText, firstMenuLayout, firstMenuIcon, thirdMenuLayout, includedLayout, statusText, statusLayout, statusDetailText, firstSectionLayout, actionIcon, previewImage, infoText, descriptionText);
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
        // ID. getResourceName turns that ID into the resource's full package:type/name form for
        // the message.
        String missingId = rootView.getResources().getResourceName(i);
        // Throwing instead of returning null means callers of inflate either get a complete
        // binding or fail at inflation time. Lookups later in the order are never tried, so only
        // the first missing view is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
