package exitdialog

/**
 * The exit sheet's native-ad listener, as app.feed.TaskRunnable's type 13 names it:
 * app.exitdialog.NativeAdListener with kind 0 (the exit sheet) is that listener.
 */
typealias ExitAdListener = app.exitdialog.NativeAdListener
