/*
 * Holds references to the views of one of three view trees, chosen by which constructor the caller
 * uses: one rooted at a LinearLayout and two rooted at RelativeLayouts. Each field is typed by a
 * class that all three of its views share, so one name can hold different widget classes. A caller
 * must know which constructor built the binding before casting a field. There are no lookups or
 * logic here. Every constructor assigns every field, so a field is null only if null was passed
 * in.
 */
package app.feed.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.AppBarLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class PageLayoutBinding implements ViewBinding {
  /** The layout's root view. */
  @NonNull
  private final View root;

  /**
   * Returns the root given to whichever constructor ran, typed as View so both root classes fit.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * The constructors store an AppBarLayout, a CardView or an ImageView under this name.
   */
  @Nullable
  public final View header;

  @NonNull
  public final ImageView backButton;

  @Nullable
  public final View content;

  @Nullable
  public final LinearLayout container;

  @Nullable
  public final View progress;

  @Nullable
  public final TextView title;

  @Nullable
  public final ImageView shareButton;

  @Nullable
  public final View bookmarkButton;

  @Nullable
  public final TextView subtitle;

  /**
   * Typed ViewGroup because it receives a LinearLayout from the first and third constructors and a
   * ConstraintLayout from the second.
   */
  @Nullable
  public final ViewGroup body;

  @Nullable
  public final View toolbar;

  @Nullable
  public final View chart;

  @Nullable
  public final View actionButton;

  @Nullable
  public final View loading;

  @Nullable
  public final View caption;

  @Nullable
  public final ImageView icon;

  /**
   * Example: this holds a RecyclerView from the first and third constructors but an
   * AppCompatTextView from the second. Casting it to RecyclerView after the second constructor
   * throws ClassCastException.
   */
  @Nullable
  public final View list;

  @Nullable
  public final View footer;

  @Nullable
  public final View hint;

  /**
   * Receives a ViewPager2, an AppCompatImageView or a YouTubePlayerView, depending on the
   * constructor.
   */
  @Nullable
  public final View pager;

  /**
   * LinearLayout-rooted tree. Here content is a FragmentContainerView, progress a WebView and
   * toolbar a CoordinatorLayout.
   */
  public PageLayoutBinding(LinearLayout rootView,
      AppBarLayout header,
      AppCompatImageView backButton,
      FragmentContainerView content, LinearLayout container,
      WebView progress, TextView title, AppCompatImageView shareButton,
      AppCompatImageView bookmarkButton, TextView subtitle,
      LinearLayout body, CoordinatorLayout toolbar, LineChart chart,
      AppCompatImageView actionButton, ProgressBar loading,
      TextView caption, AppCompatImageView icon, RecyclerView list,
      RecyclerView footer, TextView hint, ViewPager2 pager) {
    this.root = rootView;
    this.header = header;
    this.backButton = backButton;
    this.content = content;
    this.container = container;
    this.progress = progress;
    this.title = title;
    this.shareButton = shareButton;
    this.bookmarkButton = bookmarkButton;
    this.subtitle = subtitle;
    this.body = body;
    this.toolbar = toolbar;
    this.chart = chart;
    this.actionButton = actionButton;
    this.loading = loading;
    this.caption = caption;
    this.icon = icon;
    this.list = list;
    this.footer = footer;
    this.hint = hint;
    this.pager = pager;
  }

  /**
   * Its parameter order differs from the field order, so arguments must follow this signature
   * rather than the field list.
   */
  public PageLayoutBinding(RelativeLayout rootView,
      AppCompatImageView backButton, LinearLayout container,
      AppCompatImageView shareButton, CardView header,
      AppCompatImageView bookmarkButton, AppCompatTextView content,
      AppCompatImageView actionButton, ConstraintLayout body, ProgressBar loading,
      AppCompatImageView icon, ProgressBar progress, TextView title,
      AppCompatImageView hint, AppCompatSeekBar toolbar,
      AppCompatTextView chart, AppCompatTextView list, AppCompatImageView footer,
      AppCompatImageView pager, TextView subtitle,
      TextView caption) {
    this.root = rootView;
    this.backButton = backButton;
    this.container = container;
    this.shareButton = shareButton;
    this.header = header;
    this.bookmarkButton = bookmarkButton;
    this.content = content;
    this.actionButton = actionButton;
    this.body = body;
    this.loading = loading;
    this.icon = icon;
    this.progress = progress;
    this.title = title;
    this.hint = hint;
    this.toolbar = toolbar;
    this.chart = chart;
    this.list = list;
    this.footer = footer;
    this.pager = pager;
    this.subtitle = subtitle;
    this.caption = caption;
  }

  /**
   * Both RelativeLayout overloads take a RelativeLayout first. Java separates them by the later
   * argument types: the third argument is a LinearLayout in the other overload but an ImageView
   * here.
   */
  public PageLayoutBinding(RelativeLayout rootView, ImageView header, ImageView backButton,
      ImageView shareButton, LinearLayout container, LinearLayout body,
      LinearLayout bookmarkButton, NestedScrollView actionButton, ImageView icon,
      TextView title, RecyclerView list, RelativeLayout content, ImageView progress,
      ImageView caption, LinearLayout hint, ImageView toolbar, RelativeLayout chart,
      ImageView loading, TextView subtitle, View footer,
      YouTubePlayerView pager) {
    this.root = rootView;
    this.header = header;
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.container = container;
    this.body = body;
    this.bookmarkButton = bookmarkButton;
    this.actionButton = actionButton;
    this.icon = icon;
    this.title = title;
    this.list = list;
    this.content = content;
    this.progress = progress;
    this.caption = caption;
    this.hint = hint;
    this.toolbar = toolbar;
    this.chart = chart;
    this.loading = loading;
    this.subtitle = subtitle;
    this.footer = footer;
    this.pager = pager;
  }
}
