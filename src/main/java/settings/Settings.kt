package settings

/** Crashlytics' settings (report collection, session limits, cache time). */
typealias Settings = com.google.firebase.crashlytics.internal.settings.Settings
