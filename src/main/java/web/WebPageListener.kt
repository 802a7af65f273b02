package web

import im.delight.android.webview.AdvancedWebView

/** The web view's page events (AdvancedWebView's listener: errors, downloads, outside links, progress). */
typealias WebPageListener = AdvancedWebView.Listener
