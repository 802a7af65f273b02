package app.prefs

import android.accounts.AccountManager
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

/** What the user record tells about the device: its accounts, carrier, OS version and model. */
class DeviceInfo(private val context: Context) {

    /** The names of the accounts on the device that the app may see. */
    val accountNames: ArrayList<String>
        get() = try {
            AccountManager.get(context).accounts.mapTo(ArrayList()) { it.name }
        } catch (e: SecurityException) {
            ArrayList()
        }

    /** No advertising-id service runs beside the app, so there is none to send. */
    val advertisingId: String?
        get() = null

    fun advertisingId(): String? = advertisingId

    val carrierName: String?
        get() = (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.networkOperatorName

    fun carrierName(): String? = carrierName

    companion object {
        @JvmStatic
        val sdkInt: Int
            get() = Build.VERSION.SDK_INT

        @JvmStatic
        fun osVersion(): String? = Build.VERSION.RELEASE

        @JvmStatic
        fun getOsVersion(): String? = osVersion()

        @JvmStatic
        fun deviceName(): String = Build.MANUFACTURER + " " + Build.MODEL

        @JvmStatic
        fun getDeviceName(): String = deviceName()
    }
}
