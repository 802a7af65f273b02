// Stand-in for an internal class of RevenueCat (the served 8.10.0 has other internals): the use case a billing
// error is handed to (d). Billing answers unpaid here; it only records that the request failed.
package com.revenuecat.purchases.google.usecase

import android.util.Log

open class a_2 {
    fun d(error: Any?, label: Any?) {
        Log.w("RevenueCat", "$label failed: $error")
    }
}
