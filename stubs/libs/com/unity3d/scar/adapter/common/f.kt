// Stand-in for Unity Ads' GMA (SCAR) adapter (com.unity3d; not served): holds the loaded ad (c) that an activity
// shows; no SCAR ad ever loads.
package com.unity3d.scar.adapter.common

class f {
    @JvmField
    var c: Any? = null
}
