/*
 * Stores the views of either a RelativeLayout-rooted layout or a LinearLayout-rooted layout in one
 * set of fields. To make that possible, each field is declared with a type broad enough for both
 * layouts, such as View, ViewGroup or Object. A caller must cast a field back to the type that the
 * constructor it used actually stored. For example, firstView holds an AppBarLayout after the
 * first constructor and an ImageView after the second. The views arrive already found, so this
 * class does no lookups of its own.
 */
package app.feed.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calvetec.newsfeedsdk.customview.SearchFeedView;
import com.calvetec.newsfeedsdk.utils.ExpandableGridView;
import com.google.android.material.appbar.AppBarLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import im.delight.android.webview.AdvancedWebView;

// Holds the views of two different layouts; each constructor fills the fields for one of them.
public final class FeedScreenBinding implements ViewBinding {
    /**
     * Typed View so it can hold the first layout's AppBarLayout or the second layout's ImageView.
     */
    public final View firstView;
    public final TextView firstText;
    public final TextView secondText;
    public final View secondView;
    public final LinearLayout firstLayout;
    public final TextView thirdText;
    public final View thirdView;
    public final LinearLayout secondLayout;
    public final View fourthView;
    public final View fifthView;
    public final LinearLayout thirdLayout;
    public final View sixthView;
    public final LinearLayout fourthLayout;
    /**
     * Holds an AppCompatImageView from the first constructor and a TextView from the second.
     */
    public final View seventhView;
    public final ImageView imageView;
    public final LinearLayout fifthLayout;
    public final View eighthView;
    /**
     * Declared as Object because the first constructor stores an AppCompatImageView here, while
     * the second stores the Firebase messaging type named in its parameter list.
     */
    public final Object firstObject;
    /**
     * ViewGroup fits both the first layout's ConstraintLayout and the second layout's
     * RecyclerView.
     */
    public final ViewGroup firstGroup;
    public final TextView fourthText;
    public final LinearLayout sixthLayout;
    public final LinearLayout seventhLayout;
    /**
     * A SearchFeedView in the first layout and an ImageView in the second.
     */
    public final View ninthView;
    /**
     * In the first constructor this is the root itself; in the second it is a child view, distinct
     * from the root.
     */
    public final RelativeLayout relativeLayout;
    public final View tenthView;
    public final View eleventhView;
    public final View twelfthView;
    /**
     * Object again: a plain View from the first constructor and, from the second, the exoplayer2
     * type in its parameter list.
     */
    public final Object secondObject;
    /**
     * An AdvancedWebView in the first layout and a YouTubePlayerView in the second; both are
     * assignable to ViewGroup.
     */
    public final ViewGroup secondGroup;
    /** The layout's root view. */
    private final View root;

    /**
     * Parameter order differs from the field order and from the other constructor (relativeLayout
     * comes first here but far down the list there), so arguments must be matched by name.
     */
    public FeedScreenBinding(RelativeLayout relativeLayout, LinearLayout firstLayout, AppBarLayout firstView,
            TextView firstText, LinearLayout secondLayout, CoordinatorLayout secondView, ExpandableGridView thirdView,
            LinearLayout thirdLayout, ProgressBar fourthView, AppCompatImageView seventhView, ProgressBar fifthView,
            ConstraintLayout firstGroup, EditText fourthText, SearchFeedView ninthView, LinearLayout fourthLayout,
            FrameLayout tenthView, LinearLayout fifthLayout, AppCompatImageView imageView,
            AppCompatImageView eighthView, Spinner eleventhView, AppCompatImageView firstObject, TextView secondText,
            TextView thirdText, LinearLayout sixthLayout, LinearLayout seventhLayout, ProgressBar sixthView,
            View twelfthView, View secondObject, AdvancedWebView secondGroup) {
        // The root and the relativeLayout field refer to the same object, so getRoot returns this
        // RelativeLayout.
        this.root = relativeLayout;
        this.relativeLayout = relativeLayout;
        this.firstLayout = firstLayout;
        this.firstView = firstView;
        this.firstText = firstText;
        this.secondLayout = secondLayout;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.thirdLayout = thirdLayout;
        this.fourthView = fourthView;
        this.seventhView = seventhView;
        this.fifthView = fifthView;
        this.firstGroup = firstGroup;
        this.fourthText = fourthText;
        this.ninthView = ninthView;
        this.fourthLayout = fourthLayout;
        this.tenthView = tenthView;
        this.fifthLayout = fifthLayout;
        this.imageView = imageView;
        this.eighthView = eighthView;
        this.eleventhView = eleventhView;
        this.firstObject = firstObject;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.sixthLayout = sixthLayout;
        this.seventhLayout = seventhLayout;
        this.sixthView = sixthView;
        this.twelfthView = twelfthView;
        this.secondObject = secondObject;
        this.secondGroup = secondGroup;
    }

    public FeedScreenBinding(LinearLayout rootLayout, ImageView firstView, TextView firstText, TextView secondText,
            ImageView secondView, LinearLayout firstLayout, TextView thirdText, ImageView thirdView,
            LinearLayout secondLayout, ImageView fourthView, TextView fifthView, LinearLayout thirdLayout,
            ImageView sixthView, LinearLayout fourthLayout, TextView seventhView, ImageView imageView,
            LinearLayout fifthLayout, NestedScrollView eighthView, com.google.firebase.messaging.s_2 firstObject,
            RecyclerView firstGroup, TextView fourthText, LinearLayout sixthLayout, LinearLayout seventhLayout,
            ImageView ninthView, RelativeLayout relativeLayout, ImageView tenthView, TextView eleventhView,
            TextView twelfthView, com.google.android.exoplayer2.T_2 secondObject, YouTubePlayerView secondGroup) {
        // The root here is the LinearLayout parameter; the relativeLayout field gets a separate
        // view passed later in the list.
        this.root = rootLayout;
        this.firstView = firstView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.secondView = secondView;
        this.firstLayout = firstLayout;
        this.thirdText = thirdText;
        this.thirdView = thirdView;
        this.secondLayout = secondLayout;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.thirdLayout = thirdLayout;
        this.sixthView = sixthView;
        this.fourthLayout = fourthLayout;
        this.seventhView = seventhView;
        this.imageView = imageView;
        this.fifthLayout = fifthLayout;
        this.eighthView = eighthView;
        this.firstObject = firstObject;
        this.firstGroup = firstGroup;
        this.fourthText = fourthText;
        this.sixthLayout = sixthLayout;
        this.seventhLayout = seventhLayout;
        this.ninthView = ninthView;
        this.relativeLayout = relativeLayout;
        this.tenthView = tenthView;
        this.eleventhView = eleventhView;
        this.twelfthView = twelfthView;
        this.secondObject = secondObject;
        this.secondGroup = secondGroup;
    }

    @Override
    public View getRoot() {
        // The runtime class depends on which constructor ran: a RelativeLayout for the first and a
        // LinearLayout for the second.
        return root;
    }
}
