package app.feed.databinding

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Logs the event name with its parameters (the order the card bindings pass them in). */
internal fun FirebaseAnalytics.a(bundle: Bundle, name: String) = logEvent(name, bundle)
