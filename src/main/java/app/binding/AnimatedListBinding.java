/*
 * Groups a RecyclerView and a LottieAnimationView for one layout and reports a root view for them.
 * The two constructors take the same pair in either order, and the view passed first supplies the
 * root.
 */
package app.binding;

import androidx.annotation.NonNull;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class AnimatedListBinding implements ViewBinding {
  // The layout's root view.
  private final View root;

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

    public final RecyclerView listView;

    public final LottieAnimationView animationView;

    public AnimatedListBinding(RecyclerView listView, LottieAnimationView animationView) {
        // getRootView climbs to the top of the list's current hierarchy, so the root may be an
        // ancestor of the list rather than the list itself.
        this.root = listView.getRootView();
        this.listView = listView;
        this.animationView = animationView;
    }

    public AnimatedListBinding(LottieAnimationView animationView, RecyclerView listView) {
        // This fills the same two fields as the other constructor, but the animation view's
        // hierarchy supplies the root.
        this.root = animationView.getRootView();
        this.animationView = animationView;
        this.listView = listView;
    }
}
