// Stand-in for Unity Ads' GMA (SCAR) adapter (com.unity3d; not served): the base of its errors, a reason, a
// message and the metadata that go with them.
package com.unity3d.scar.adapter.common

open class g_2(val reason: Enum<*>, val description: String, val errorArguments: Array<Any?>) {
    open fun getDomain(): String = "GMA"
}
