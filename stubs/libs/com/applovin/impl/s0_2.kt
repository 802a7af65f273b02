// Stand-in for an internal class of the AppLovin SDK (served 13.1.0 has other internals): an entry point that
// the app's merged runnables call. The MAX ads never fill here, so it does nothing.
package com.applovin.impl

open class s0_2 {
    interface a_2
}
