// Stand-in for an internal class of the AppLovin SDK (served 13.1.0 has other internals): the callback its
// consent/rating flow hands a value to. The MAX ads never fill here, so nothing calls it.
package com.applovin.impl

open class gc {
    interface a_2 {
        fun a(value: Any?)
    }
}
