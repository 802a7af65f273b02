/*
 * Builds a view binding for a news feed item layout without data binding. inflate creates the
 * layout with no parent, looks up each required child by resource id, and passes the found views
 * to the constructor. The lookups are nested, so each one runs only if all earlier ones returned a
 * view. A local id holds the resource currently being looked up. When any lookup returns null,
 * control falls out of the nesting to an exception that names that resource. The constructor only
 * stores the views, and getRoot returns the root LinearLayout.
 */
package app.feed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NewsFeedItemBinding implements ViewBinding {
    /**
     * This is also the value of getRoot; inflate casts the inflated root to LinearLayout, so the
     * layout's top element has to be one.
     */
    public final LinearLayout rootLayout;

    /**
     * Like every view field after it, this is never null when the binding is built through
     * inflate, which throws before construction if any lookup fails.
     */
    public final AppCompatImageView avatarImage;

    public final LinearLayout headerLayout;

    public final TextView titleView;

    public final TextView subtitleView;

    public final AppCompatImageView bookmarkButton;

    public final TextView timeView;

    public final AppCompatImageView shareButton;

    public final TextView sourceView;

    public final TextView dateView;

    public final TextView countView;

    public final LinearLayout bodyLayout;

    public final ProgressBar loadingBar;

    public final AppCompatImageView thumbnailImage;

    public final TextView captionView;

    public final LinearLayout mediaLayout;

    public final ProgressBar mediaLoadingBar;

    public final ImageView playIcon;

    public final AppCompatTextView actionText;

    public final LinearLayout footerLayout;

    /**
     * Only the RecyclerView itself is stored; no adapter or layout manager is attached here.
     */
    public final RecyclerView recyclerView;

    public final TextView descriptionView;

    public final ImageView videoThumbnail;

    public final RelativeLayout overlayLayout;

    public final AppCompatTextView ctaView;

    public final TextView extraView;

    /**
     * Parameters follow the order in which inflate finds the views, and inflate passes them
     * positionally, so reordering them here must be mirrored in that call.
     */
    public NewsFeedItemBinding(LinearLayout rootLayout,
                                AppCompatImageView avatarImage, LinearLayout headerLayout, TextView titleView,
                                TextView subtitleView, AppCompatImageView bookmarkButton, TextView timeView,
                                AppCompatImageView shareButton, TextView sourceView, TextView dateView, TextView countView,
                                LinearLayout bodyLayout, ProgressBar loadingBar, AppCompatImageView thumbnailImage,
                                TextView captionView, LinearLayout mediaLayout, ProgressBar mediaLoadingBar,
                                ImageView playIcon, AppCompatTextView actionText, LinearLayout footerLayout,
                                RecyclerView recyclerView, TextView descriptionView, ImageView videoThumbnail,
                                RelativeLayout overlayLayout, AppCompatTextView ctaView, TextView extraView) {
        // The constructor checks nothing, so a binding created directly rather than through
        // inflate can hold null views.
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.headerLayout = headerLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.bookmarkButton = bookmarkButton;
        this.timeView = timeView;
        this.shareButton = shareButton;
        this.sourceView = sourceView;
        this.dateView = dateView;
        this.countView = countView;
        this.bodyLayout = bodyLayout;
        this.loadingBar = loadingBar;
        this.thumbnailImage = thumbnailImage;
        this.captionView = captionView;
        this.mediaLayout = mediaLayout;
        this.mediaLoadingBar = mediaLoadingBar;
        this.playIcon = playIcon;
        this.actionText = actionText;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
        this.descriptionView = descriptionView;
        this.videoThumbnail = videoThumbnail;
        this.overlayLayout = overlayLayout;
        this.ctaView = ctaView;
        this.extraView = extraView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Each call inflates a fresh view tree, so two calls give two independent bindings.
     */
    public static NewsFeedItemBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back unattached, and no parent
        // generates its layout parameters, so the layout attributes the root declares for a parent
        // are ignored.
        View rootView = inflater.inflate(2131558477, null, false);
        // id is reassigned just before each lookup, so when a lookup fails it still holds that
        // lookup's resource; if headerLayout is absent, id is 2131362101 and the exception names
        // that resource.
        int id = 2131362097;
        // findChildViewById searches the root's descendants and returns null when nothing has that
        // id; a null here skips every later lookup.
        AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, 2131362097);
        if (avatarImage != null) {
            id = 2131362101;
            // Lookups run in the written order and stop at the first miss, so only the first
            // absent view is reported even if several are missing.
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, 2131362101);
            if (headerLayout != null) {
                id = 2131362525;
                TextView titleView = ViewBindings.findChildViewById(rootView, 2131362525);
                if (titleView != null) {
                    id = 2131362526;
                    TextView subtitleView = ViewBindings.findChildViewById(rootView, 2131362526);
                    if (subtitleView != null) {
                        id = 2131362953;
                        AppCompatImageView bookmarkButton = ViewBindings.findChildViewById(rootView, 2131362953);
                        if (bookmarkButton != null) {
                            id = 2131363102;
                            TextView timeView = ViewBindings.findChildViewById(rootView, 2131363102);
                            if (timeView != null) {
                                id = 2131363301;
                                AppCompatImageView shareButton = ViewBindings.findChildViewById(rootView, 2131363301);
                                if (shareButton != null) {
                                    id = 2131363302;
                                    TextView sourceView = ViewBindings.findChildViewById(rootView, 2131363302);
                                    if (sourceView != null) {
                                        id = 2131363303;
                                        TextView dateView = ViewBindings.findChildViewById(rootView, 2131363303);
                                        if (dateView != null) {
                                            id = 2131363299;
                                            TextView countView = ViewBindings.findChildViewById(rootView, 2131363299);
                                            if (countView != null) {
                                                id = 2131363304;
                                                LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, 2131363304);
                                                if (bodyLayout != null) {
                                                    id = 2131363305;
                                                    ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, 2131363305);
                                                    if (loadingBar != null) {
                                                        id = 2131363306;
                                                        // findChildViewById is generic, so a view of the
                                                        // wrong class at this id passes the null check and
                                                        // fails with ClassCastException at the assignment;
                                                        // the same holds for each typed lookup.
                                                        AppCompatImageView thumbnailImage = ViewBindings.findChildViewById(rootView, 2131363306);
                                                        if (thumbnailImage != null) {
                                                            id = 2131363307;
                                                            TextView captionView = ViewBindings.findChildViewById(rootView, 2131363307);
                                                            if (captionView != null) {
                                                                id = 2131363308;
                                                                LinearLayout mediaLayout = ViewBindings.findChildViewById(rootView, 2131363308);
                                                                if (mediaLayout != null) {
                                                                    id = 2131363309;
                                                                    ProgressBar mediaLoadingBar = ViewBindings.findChildViewById(rootView, 2131363309);
                                                                    if (mediaLoadingBar != null) {
                                                                        id = 2131363310;
                                                                        ImageView playIcon = ViewBindings.findChildViewById(rootView, 2131363310);
                                                                        if (playIcon != null) {
                                                                            id = 2131363300;
                                                                            AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, 2131363300);
                                                                            if (actionText != null) {
                                                                                id = 2131363312;
                                                                                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, 2131363312);
                                                                                if (progressBar != null) {
                                                                                    id = 2131363319;
                                                                                    LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, 2131363319);
                                                                                    if (footerLayout != null) {
                                                                                        id = 2131363320;
                                                                                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131363320);
                                                                                        if (recyclerView != null) {
                                                                                            id = 2131363321;
                                                                                            TextView descriptionView = ViewBindings.findChildViewById(rootView, 2131363321);
                                                                                            if (descriptionView != null) {
                                                                                                id = 2131363322;
                                                                                                ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, 2131363322);
                                                                                                if (videoThumbnail != null) {
                                                                                                    id = 2131363323;
                                                                                                    RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, 2131363323);
                                                                                                    if (overlayLayout != null) {
                                                                                                        id = 2131363327;
                                                                                                        AppCompatTextView ctaView = ViewBindings.findChildViewById(rootView, 2131363327);
                                                                                                        if (ctaView != null) {
                                                                                                            id = 2131363750;
                                                                                                            TextView extraView = ViewBindings.findChildViewById(rootView, 2131363750);
                                                                                                            if (extraView != null) {
                                                                                                                // Reached only if every lookup succeeded; the cast
                                                                                                                // of rootView throws ClassCastException if the
                                                                                                                // layout's root is not a LinearLayout.
                                                                                                                return new NewsFeedItemBinding((LinearLayout) rootView, avatarImage, headerLayout, titleView, subtitleView, bookmarkButton, timeView, shareButton, sourceView, dateView, countView, bodyLayout, loadingBar, thumbnailImage, captionView, mediaLayout, mediaLoadingBar, playIcon, actionText, footerLayout, recyclerView, descriptionView, videoThumbnail, overlayLayout, ctaView, extraView);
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
        // getResourceName gives the id in package:type/name form for the message, and throws
        // Resources.NotFoundException if the id has no resource.
        String resourceName = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers receive either a binding with every
        // field set or an exception.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
