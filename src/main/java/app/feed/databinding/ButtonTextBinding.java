/*
 * Abstract data-binding base for a layout with one button and one text label, leaving the position
 * and source setters to subclasses that store into the public position and listener fields.
 */
package app.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.feed.FeedClickHandler;
import app.callbacks.ActionListener;

public abstract class ButtonTextBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton button;

  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView label;

  public Integer position;

  public FeedClickHandler listener;

  public ButtonTextBinding(DataBindingComponent _bindingComponent, View _root,
      androidx.appcompat.widget.AppCompatButton button,
      androidx.appcompat.widget.AppCompatTextView label) {
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.label = label;
  }

  public abstract void setPosition(@Nullable Integer position);

  /**
   * Takes an ActionListener while the listener field is a FeedClickHandler, so an implementation
   * has to bridge the two types.
   */
  public abstract void setSource(@Nullable ActionListener source);
}
