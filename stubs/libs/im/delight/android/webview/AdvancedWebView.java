// Stand-in for Android-AdvancedWebView (im.delight.android.webview; served by no registry here).
// A plain WebView that loads its URL, reports page start/finish, errors, downloads and non-web links to its
// listener, and lets the page pick a file through the activity (request code i, pending choice f).
package im.delight.android.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.ref.WeakReference;

public class AdvancedWebView extends WebView {

    /** What the view reports to the screen that shows it. */
    public interface Listener {
        void onPageError(String description, String failingUrl);

        void onDownloadRequested(String url, String fileName, String mimeType, String contentLength, String userAgent);

        void onExternalPageRequest(String url);

        /** A page started loading. */
        default void showProgress(String url) {
        }

        /** A page finished loading. */
        default void hideProgress(String url) {
        }
    }

    private static final String DESKTOP_USER_AGENT =
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Safari/537.36";

    protected WeakReference<Activity> mActivity;
    protected Listener listener;
    /** The request code the file picker is started with. */
    public int i = 51426;
    /** The page's pending file choice, answered by the activity's result. */
    public ValueCallback<Uri[]> f;
    private String mobileUserAgent;

    public AdvancedWebView(Context context) {
        super(context);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        mobileUserAgent = settings.getUserAgentString();
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (URLUtil.isNetworkUrl(url)) {
                    return false;
                }
                if (listener != null) {
                    listener.onExternalPageRequest(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null) {
                    listener.showProgress(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null) {
                    listener.hideProgress(url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (listener != null && request.isForMainFrame()) {
                    listener.onPageError(String.valueOf(error.getDescription()), request.getUrl().toString());
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
                Activity activity = mActivity == null ? null : mActivity.get();
                if (activity == null) {
                    return false;
                }
                if (f != null) {
                    f.onReceiveValue(null);
                }
                f = callback;
                activity.startActivityForResult(params.createIntent(), i);
                return true;
            }
        });
        setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) -> {
            if (listener != null) {
                String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
                listener.onDownloadRequested(url, fileName, mimeType, String.valueOf(contentLength), userAgent);
            }
        });
    }

    public void setListener(Activity activity, Listener listener) {
        this.mActivity = activity == null ? null : new WeakReference<>(activity);
        this.listener = listener;
    }

    /** Loads pages as a desktop browser would (wide viewport, desktop user agent) or as a phone. */
    public void setDesktopMode(boolean enabled) {
        WebSettings settings = getSettings();
        settings.setUserAgentString(enabled ? DESKTOP_USER_AGENT : mobileUserAgent);
        settings.setUseWideViewPort(enabled);
        settings.setLoadWithOverviewMode(enabled);
    }
}
