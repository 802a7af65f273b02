package core

import android.util.Log
import logging.Logger

/** A CleverTap account's configuration: its id, whether it is the default instance, and its log. */
class AccountConfig(@JvmField val accountId: String, @JvmField val defaultInstance: Boolean = true) {
    private val logger = Logger()

    fun getLogger(): Logger = logger

    fun log(tag: String, message: String) {
        Log.d(tag, "$accountId:$message")
    }
}
