/*
 * Stores a RelativeLayout root and the web view inside it, both passed in by the caller, and
 * getRoot returns the RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.pellenex.freelivetv.movies.helpers.MyAdvancedWebView;

public final class WebViewBinding implements ViewBinding {
  // The layout's root view.
  private final View root;

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public final MyAdvancedWebView webView;

  public WebViewBinding(@NonNull RelativeLayout rootView, @NonNull MyAdvancedWebView webView) {
    this.root = rootView;
    this.webView = webView;
  }
}
