/*
 * Holds a rounded-corner relative layout, an inner RelativeLayout and a title text view, and
 * returns the rounded layout as its root view.
 */
package app.binding;

import androidx.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.jcminarro.roundkornerlayout.RoundKornerRelativeLayout;

public final class RoundedLayoutBinding implements ViewBinding {
  // The layout's root view.
  private final View root;

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

    public final RoundKornerRelativeLayout rootLayout;

    public final RelativeLayout contentLayout;

    public final TextView titleText;

    public RoundedLayoutBinding(RoundKornerRelativeLayout rootLayout, RelativeLayout contentLayout, TextView titleText) {
        // The rounded layout passed in is stored as both root and rootLayout, so getRoot and
        // rootLayout always return the same object.
        this.root = rootLayout;
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }
}
