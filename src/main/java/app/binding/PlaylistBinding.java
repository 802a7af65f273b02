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

/**
 * Holds the views of the playlist layout as final fields. This includes one nested binding built
 * from an included layout. As with the other bindings, instances from inflate have every field
 * set.
 */
public final class PlaylistBinding implements ViewBinding {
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
     * Unlike the other fields, this is not a view. It is the object returned by s_2.j for the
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

    /**
     * Stores the references without any check. Several parameters share a type, so the argument
     * order in inflate's final call must match this list exactly.
     */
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
    }

    /**
     * Inflates the layout with no parent and binds its views. The caller must attach rootView. If
     * a required view is absent, this throws a NullPointerException naming the first missing ID in
     * lookup order.
     */
    @NonNull
    public static PlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the inflated root comes back unattached.
        View rootView = inflater.inflate(2131558495, null, false);
        // i tracks the ID of the lookup in progress. When the chain stops at a null result, i
        // names the missing view in the message below.
        int i = 2131362094;
        ImageView backButton = (ImageView) ViewBindings.a(2131362094, rootView);
        if (backButton != null) {
            i = 2131362315;
            TextView titleText = (TextView) ViewBindings.a(2131362315, rootView);
            if (titleText != null) {
                i = 2131362331;
                TextView firstActionText = (TextView) ViewBindings.a(2131362331, rootView);
                if (firstActionText != null) {
                    i = 2131362332;
                    ImageView firstActionIcon = (ImageView) ViewBindings.a(2131362332, rootView);
                    if (firstActionIcon != null) {
                        i = 2131362333;
                        LinearLayout firstActionLayout = (LinearLayout) ViewBindings.a(2131362333, rootView);
                        if (firstActionLayout != null) {
                            i = 2131362394;
                            TextView itemsTitleText = (TextView) ViewBindings.a(2131362394, rootView);
                            if (itemsTitleText != null) {
                                i = 2131362396;
                                RecyclerView itemsRecyclerView = (RecyclerView) ViewBindings.a(2131362396, rootView);
                                if (itemsRecyclerView != null) {
                                    i = 2131362483;
                                    ImageView firstOptionIcon = (ImageView) ViewBindings.a(2131362483, rootView);
                                    if (firstOptionIcon != null) {
                                        i = 2131362484;
                                        LinearLayout firstOptionLayout = (LinearLayout) ViewBindings.a(2131362484, rootView);
                                        if (firstOptionLayout != null) {
                                            i = 2131362488;
                                            // Required views that are checked but not kept as fields.
                                            if ((TextView) ViewBindings.a(2131362488, rootView) != null) {
                                                i = 2131362637;
                                                if ((LinearLayout) ViewBindings.a(2131362637, rootView) != null) {
                                                    i = 2131362811;
                                                    TextView firstMenuText = (TextView) ViewBindings.a(2131362811, rootView);
                                                    if (firstMenuText != null) {
                                                        i = 2131362812;
                                                        LinearLayout firstMenuLayout = (LinearLayout) ViewBindings.a(2131362812, rootView);
                                                        if (firstMenuLayout != null) {
                                                            i = 2131362815;
                                                            ImageView firstMenuIcon = (ImageView) ViewBindings.a(2131362815, rootView);
                                                            if (firstMenuIcon != null) {
                                                                i = 2131362816;
                                                                LinearLayout thirdMenuLayout = (LinearLayout) ViewBindings.a(2131362816, rootView);
                                                                if (thirdMenuLayout != null) {
                                                                    i = 2131363253;
                                                                    // Presence-only check. The ImageView must exist, but
                                                                    // its reference is not kept.
                                                                    if ((ImageView) ViewBindings.a(2131363253, rootView) != null) {
                                                                        i = 2131363340;
                                                                        // Fetched as a plain View because it is passed to
                                                                        // s_2.j rather than stored directly.
                                                                        View includedView = ViewBindings.a(2131363340, rootView);
                                                                        if (includedView != null) {
                                                                            // Binds the included layout.
                                                                            com.google.firebase.messaging.s_2 includedLayout = com.google.firebase.messaging.s_2.j(includedView);
                                                                            // i moves on only after the included layout is
                                                                            // bound.
                                                                            i = 2131363484;
                                                                            TextView statusText = (TextView) ViewBindings.a(2131363484, rootView);
                                                                            if (statusText != null) {
                                                                                i = 2131363485;
                                                                                LinearLayout statusLayout = (LinearLayout) ViewBindings.a(2131363485, rootView);
                                                                                if (statusLayout != null) {
                                                                                    i = 2131363486;
                                                                                    TextView statusDetailText = (TextView) ViewBindings.a(2131363486, rootView);
                                                                                    if (statusDetailText != null) {
                                                                                        i = 2131363506;
                                                                                        LinearLayout firstSectionLayout = (LinearLayout) ViewBindings.a(2131363506, rootView);
                                                                                        if (firstSectionLayout != null) {
                                                                                            i = 2131363548;
                                                                                            ImageView actionIcon = (ImageView) ViewBindings.a(2131363548, rootView);
                                                                                            if (actionIcon != null) {
                                                                                                i = 2131363657;
                                                                                                ImageView previewImage = (ImageView) ViewBindings.a(2131363657, rootView);
                                                                                                if (previewImage != null) {
                                                                                                    i = 2131363694;
                                                                                                    TextView infoText = (TextView) ViewBindings.a(2131363694, rootView);
                                                                                                    if (infoText != null) {
                                                                                                        i = 2131363839;
                                                                                                        TextView descriptionText = (TextView) ViewBindings.a(2131363839, rootView);
                                                                                                        if (descriptionText != null) {
                                                                                                            // The root is cast to LinearLayout only here. A
                                                                                                            // different root type fails with ClassCastException
                                                                                                            // after every child was found.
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
        // Reached only when a lookup returned null. getResourceName gives the full resource name
        // for i, and throws Resources.NotFoundException if i is unknown.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
