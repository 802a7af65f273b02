/*
 * Collects the user's location and reports it to the backend. There are two lookup paths:
 * registerLocationUpdates queries an IP-lookup service through Retrofit and RxJava, and
 * requestLastLocation reads the fused provider's last fix once both location permissions are held.
 * Both paths return early once IS_GEO_POINTS_UPDATED is set in the shared AppConfig.
 * updateLocation builds an authenticated update-user request, seals it with the communication
 * token and sends it over the AuthSocket. getAppConfig lazily creates the single AppConfig that
 * these methods and the workers read.
 */
package com.calvetec.newsfeedsdk.utils

import app.feed.BackgroundTask
import app.feed.ActionDispatcher
import app.feed.GeneralUtils

import app.callbacks2.LastLocationCallback

import app.podcast.AppConfig
import app.podcast.JsonApi
import podcast.ResultCallback

import io.reactivex.rxjava3.schedulers.Schedulers


import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import com.calvetec.newsfeedsdk.R

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.applovin.impl.N0_2
import com.calvetec.newsfeedsdk.apicalls.RequestBuilder
import com.calvetec.newsfeedsdk.encryption.AuthSocket
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.OnCompleteListener

import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object LocationUtils {
    /**
     * Keys and values are parallel lists, so their order must match: index 0 pairs latitude and
     * index 1 pairs longitude. For example, (12.5, 77.1) gives the values "12.5" and "77.1"
     * through Double.toString.
     */
    fun updateLocation(lat: Double, lng: Double) {
        val fieldKeys: MutableList<String> = ArrayList()
        val fieldValues: MutableList<String> = ArrayList()
        fieldKeys.add("latitude")
        fieldKeys.add("longitude")
        fieldValues.add(lat.toString())
        fieldValues.add(lng.toString())

        val jsonObject = RequestBuilder().getBaseObjectWithAuth(
            "POST",
            "/api/v4/update-user",
            fieldKeys,
            fieldValues
        )
        jsonObject.toString()

        // The communication token is used both to seal the body and as the header's suffix. The
        // non-null cast throws if AppConfig holds no token.
        val time = AppConfig.getInstance().communicationToken as String
        val encryptedText = N0_2.sealBody(time, jsonObject, "toString(...)")
        val charset: Charset = StandardCharsets.UTF_8
        // The message joins N0_2.base64Url's result over the sealed body, a dot and the token into
        // one string, in a payload-dot-token layout.
        val header = GeneralUtils.concatThree(
            N0_2.base64Url(charset, "UTF_8", encryptedText, charset, "getBytes(...)"),
            ".",
            time
        )

        AuthSocket.getInstance().send(header, ResultCallback(2))
    }

    /**
     * Does nothing once IS_GEO_POINTS_UPDATED is true. AppConfig.mContext must already be set, or
     * the !! throws. The base URL is the ip_lookup_url resource cut before its last "json", so a
     * value ending in ".../json" becomes the prefix ending in "/", and JsonApi supplies the path;
     * a value without "json" is used whole.
     */
    fun registerLocationUpdates(activity: Activity) {
        if (getAppConfig()!!.getBoolean("IS_GEO_POINTS_UPDATED", false)) {
            return
        }
        val builder = Retrofit.Builder()
            .baseUrl(AppConfig.mContext!!.getString(R.string.ip_lookup_url).substringBeforeLast("json"))
            .client(OkHttpClient())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createSynchronous())
            .addConverterFactory(GsonConverterFactory.create())
        // A second call adapter bound to the background scheduler
        val scheduler = Schedulers.io()
        if (scheduler == null) {
            throw NullPointerException("scheduler == null")
        }
        // Retrofit tries call adapter factories in the order they were added, so the synchronous
        // factory registered above is the one used for RxJava return types. The request still runs
        // on the io scheduler because of subscribeOn below.
        val retrofit = builder
            .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(scheduler))
            .build()
        val jsonApi = retrofit.create(
            JsonApi::class.java
        )
        // The response and any error are delivered on the main thread to the shared ResultCallback
        // handlers.
        jsonApi.fetchJson()
            .subscribeOn(scheduler)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ResultCallback.onSuccess, ResultCallback.onError)
    }

    /**
     * Asks Play services whether the current settings satisfy a high-accuracy request that waits
     * for an accurate fix. The outcome goes to a BackgroundTask listener; the cast throws
     * ClassCastException if BackgroundTask is not an OnCompleteListener.
     */
    fun requestLocationSettings(context: Activity) {
        val locationRequest = LocationRequest()
        locationRequest.isWaitForAccurateLocation = true
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)

        builder.setAlwaysShow(false)

        val result =
            LocationServices.getSettingsClient(context).checkLocationSettings(builder.build())
        result.addOnCompleteListener(
            BackgroundTask(
                context,
                20
            ) as OnCompleteListener<LocationSettingsResponse>
        )
    }

    /**
     * Returns early when the flag is set, and queries the fused provider only when both coarse and
     * fine permissions are granted, so it never prompts for permission. The last fix goes to a
     * BackgroundTask wrapping LastLocationCallback, and failures go to ActionDispatcher. Any
     * exception thrown during setup is swallowed, which makes the call a silent no-op.
     */
    fun requestLastLocation(context: Activity) {
        try {
            if (getAppConfig()!!
                    .getBoolean("IS_GEO_POINTS_UPDATED", false)
            ) {
                return
            }
            val coarseLocationPermission =
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            val fineLocationPermission =
                ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            if (coarseLocationPermission == PackageManager.PERMISSION_GRANTED && fineLocationPermission == PackageManager.PERMISSION_GRANTED) {
                // Get location permission already granted
                val mFusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
                mFusedLocationClient.lastLocation
                    .addOnSuccessListener(
                        BackgroundTask(
                            LastLocationCallback(
                                context,
                                13
                            ),
                            19
                        )
                    )
                    .addOnFailureListener(
                        ActionDispatcher(
                            13
                        )
                    )
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Double-checked locking on the AppConfig class means concurrent first callers, such as
     * workers on background threads, create only one instance, while later calls skip the lock.
     */
    fun getAppConfig(): AppConfig? {
        if (AppConfig.instance == null) {
            synchronized(
                AppConfig::class.java
            ) {
                if (AppConfig.instance == null) {
                    AppConfig.instance = AppConfig()
                }
            }
        }
        return AppConfig.instance
    }

    /** The SDK's preferences under the names its callers use. */
    fun getPreferences(): AppConfig? = getAppConfig()

    /**
     * These aliases all return the same shared instance as getAppConfig.
     */
    fun getConfig(): AppConfig? = getAppConfig()

    fun getInstance(): AppConfig? = getAppConfig()

    fun getSharedPrefs(): AppConfig? = getAppConfig()
}
