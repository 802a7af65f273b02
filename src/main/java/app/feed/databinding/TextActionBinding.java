/*
 * Abstract data binding that stores title, subtitle and action text views and declares listener
 * and position variables. Subclasses implement setItem and setPosition. The listener field has no
 * setter here and is assigned directly.
 */
package app.feed.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feed.FeedClickHandler;
import app.callbacks.ActionListener;

public abstract class TextActionBinding extends ViewDataBinding {
  // variables
  public FeedClickHandler listener;

  /**
   * Boxed so an unset position stays null rather than 0.
   */
  @Nullable
  public Integer position;

  // views
  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView actionText;

  public TextActionBinding(DataBindingComponent bindingComponent, View root, TextView titleText, AppCompatTextView subtitleText, AppCompatTextView actionText) {
    // Passing 0 declares no observable fields to ViewDataBinding.
    super(bindingComponent, root, 0);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }
  public abstract void setItem(ActionListener Item);

  public abstract void setPosition(Integer Position);
}
