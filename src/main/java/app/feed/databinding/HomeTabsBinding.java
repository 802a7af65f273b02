/*
 * Holds references to the views of a tabbed home screen so callers can reach each one as a public
 * final field instead of looking it up. The constructor receives the RelativeLayout root and every
 * child view already found, and stores them; getRoot hands back the root. Nothing here inflates a
 * layout, binds data or reacts to events. All fields are final and set only in the constructor, so
 * one instance keeps the same views for its whole lifetime.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class HomeTabsBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Arguments are stored by position, not by name: tabRowLayout becomes toolbarLayout,
     * home_tab_menu becomes tabContainer, content becomes bottomContainer, mainFeedLinearLayout
     * becomes footerContainer and intersitialLayout becomes overlayFrame. No argument is checked
     * for null, so a missing view only shows up when a caller uses that field.
     */
    public HomeTabsBinding(RelativeLayout rootView, ImageView imageView, TextView textView,
                           TextView textView2, TextView textView3, LinearLayout tabRowLayout,
                           TextView textView4, TextView textView5, ImageView imageView2,
                           ImageView imageView3, TabLayout home_tab_layout,
                           LinearLayout home_tab_menu, LinearLayout home_content_layout,
                           LinearLayout content, LinearLayout mainFeedLinearLayout,
                           FrameLayout intersitialLayout, FrameLayout progressFrame,
                           FrameLayout emptyFrame, FrameLayout errorFrame, ImageView imageView5,
                           ImageView imageView6, ImageView imageView7, ImageView imageView8,
                           TextView textView6, TextView textView7, TextView textView8,
                           TextView textView9, TextView textView10, TextView textView11,
                           ImageView imageView9, ImageView imageView10, ViewPager2 home_view_pager) {
        this.rootView = rootView;
        this.headerImage = imageView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.captionText = textView3;
        this.toolbarLayout = tabRowLayout;
        this.badgeText = textView4;
        this.counterText = textView5;
        this.leftIcon = imageView2;
        this.rightIcon = imageView3;
        this.tabLayout = home_tab_layout;
        this.tabContainer = home_tab_menu;
        this.contentContainer = home_content_layout;
        this.bottomContainer = content;
        this.footerContainer = mainFeedLinearLayout;
        this.overlayFrame = intersitialLayout;
        this.progressFrame = progressFrame;
        this.emptyFrame = emptyFrame;
        this.errorFrame = errorFrame;
        this.shareIcon = imageView5;
        this.likeIcon = imageView6;
        this.commentIcon = imageView7;
        this.bookmarkIcon = imageView8;
        this.dateText = textView6;
        this.authorText = textView7;
        this.viewCountText = textView8;
        this.likeCountText = textView9;
        this.commentCountText = textView10;
        this.shareCountText = textView11;
        this.avatarImage = imageView9;
        this.thumbnailImage = imageView10;
        this.pager = home_view_pager;
    }

    /**
     * Satisfies ViewBinding by returning the private root; this is the only way to reach the
     * RelativeLayout, since every other view is a public field.
     */
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    public final ImageView headerImage;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView captionText;

    public final LinearLayout toolbarLayout;

    public final TextView badgeText;

    public final TextView counterText;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    /**
     * Nothing in this class connects tabLayout to pager, so any syncing of tabs with pages has to
     * be done by the code that uses this binding.
     */
    public final TabLayout tabLayout;

    public final LinearLayout tabContainer;

    public final LinearLayout contentContainer;

    public final LinearLayout bottomContainer;

    public final LinearLayout footerContainer;

    public final FrameLayout overlayFrame;

    /**
     * progressFrame, emptyFrame and errorFrame are kept as separate fields, and this class never
     * changes their visibility, so which one shows is left to the caller.
     */
    public final FrameLayout progressFrame;

    public final FrameLayout emptyFrame;

    public final FrameLayout errorFrame;

    public final ImageView shareIcon;

    public final ImageView likeIcon;

    public final ImageView commentIcon;

    public final ImageView bookmarkIcon;

    public final TextView dateText;

    public final TextView authorText;

    public final TextView viewCountText;

    public final TextView likeCountText;

    public final TextView commentCountText;

    public final TextView shareCountText;

    public final ImageView avatarImage;

    public final ImageView thumbnailImage;

    public final ViewPager2 pager;
}
