package timing

/** Crashlytics' clock, as the settings transforms take it. */
typealias TimeProvider = com.google.firebase.crashlytics.internal.common.CurrentTimeProvider
