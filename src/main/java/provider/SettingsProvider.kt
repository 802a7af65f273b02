package provider

/** Crashlytics' source of the current settings. */
typealias SettingsProvider = com.google.firebase.crashlytics.internal.settings.SettingsProvider
