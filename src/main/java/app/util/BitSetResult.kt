package app.util

import android.util.SparseBooleanArray

/** A set of int flags (the ones set to true in [flags]), built once by billing.ValueHolder.buildResult(). */
class BitSetResult(@JvmField val flags: SparseBooleanArray)
