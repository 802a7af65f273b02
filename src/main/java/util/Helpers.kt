package util

import com.clevertap.android.sdk.CleverTapInstanceConfig

object Helpers {
    /** The log tag of an account's product config. */
    @JvmStatic
    fun logTag(config: CleverTapInstanceConfig): String = "ProductConfig[" + config.accountId + "]"
}
