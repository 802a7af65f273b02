package app.feed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.feed.ContentListAdapter;
import app.feed.callbacks.BindableInterest;
import app.model.Interest;

/**
 * Exposes textView and three bound fields. presenter has no setter declared here.
 */
public abstract class ItemAddInterestBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final android.widget.TextView textView;

  public Interest presenter;

  public Integer position;

  public ContentListAdapter listener;

  public ItemAddInterestBinding(DataBindingComponent _bindingComponent, View _root,
      android.widget.TextView textView) {
    super(_bindingComponent, _root, 0);
    this.textView = textView;
  }

  public abstract void setPosition(@Nullable Integer position);

  /**
   * Accepts a BindableInterest while listener is a ContentListAdapter, so implementations must
   * bridge the two types.
   */
  public abstract void setSource(@Nullable BindableInterest source);
}
