/*
 * Binds a single TextView together with a root view. Its three constructors differ only in where
 * the root comes from: it is either passed in or taken from label.getRootView(). No lookup or
 * inflation happens here.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SingleTextBinding implements ViewBinding {
  // The layout's root view.
  private final View root;

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

    @NonNull
    public final TextView label;

    public SingleTextBinding(@NonNull View rootView, @NonNull TextView label) {
        this.root = rootView;
        this.label = label;
    }

    /**
     * getRootView returns the topmost ancestor at this moment, or the label itself if it has no
     * parent yet. The root is not updated if the label is attached later.
     */
    public SingleTextBinding(@NonNull TextView label) {
        this.root = label.getRootView();
        this.label = label;
    }

    /**
     * Root is derived from label exactly as in the single-argument constructor.
     */
    public SingleTextBinding(@NonNull TextView label, @NonNull TextView otherLabel) {
        this.root = label.getRootView();
        this.label = label;
    }
}
