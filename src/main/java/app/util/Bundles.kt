package app.util

import android.os.Bundle

/** Analytics event parameters. */
object Bundles {
    /** A bundle of one string parameter. */
    @JvmStatic
    fun of(key: String, value: String): Bundle = Bundle().apply { putString(key, value) }

    @JvmStatic
    fun build(key: String, value: String): Bundle = of(key, value)
}
