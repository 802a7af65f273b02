package config

import com.clevertap.android.sdk.CleverTapInstanceConfig

/** CleverTap's account configuration, which also logs for the account. */
typealias InstanceConfig = CleverTapInstanceConfig

fun CleverTapInstanceConfig.logError(message: String, throwable: Throwable?) = log("PushProvider", message, throwable)

fun CleverTapInstanceConfig.logDebug(tag: String, message: String) = log(tag, message)
