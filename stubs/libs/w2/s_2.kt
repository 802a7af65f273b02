// Stand-in for ExoPlayer's progressive media period (an internal class, relocated to w2; served 2.19.1 keeps it
// private): whether it was released (s), its sample queues by track (g) and the load error to rethrow (n).
package w2

import java.io.IOException

class s_2 {
    @JvmField
    var s = false

    @JvmField
    val g: MutableList<r_2> = ArrayList()

    @JvmField
    var n: IOException? = null
}
