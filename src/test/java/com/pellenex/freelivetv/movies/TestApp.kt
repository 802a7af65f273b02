package com.pellenex.freelivetv.movies

import android.Manifest
import androidx.startup.InitializationProvider
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows

// Robolectric uses this class instead of App for every test (its convention: "Test" + the
// manifest's application class, same package). Robolectric grants no manifest permission by
// itself, and RevenueCat's configure in App.onCreate refuses to start without INTERNET, so the
// permissions are granted before App.onCreate runs. Robolectric creates no manifest provider, so the
// androidx.startup one (WorkManager, the process lifecycle) and Picasso's (its context) are created here first, as
// a device would.
class TestApp : App() {
    override fun onCreate() {
        Shadows.shadowOf(this).grantPermissions(
            Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.POST_NOTIFICATIONS,
        )
        Robolectric.setupContentProvider(InitializationProvider::class.java, "$packageName.androidx-startup")
        Robolectric.setupContentProvider(PicassoProvider::class.java, "$packageName.com.squareup.picasso")
        super.onCreate()
    }
}
