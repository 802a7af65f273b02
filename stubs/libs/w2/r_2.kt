// Stand-in for ExoPlayer's per-track sample stream state (an internal class, relocated to w2; served 2.19.1 keeps
// it private): the track's sample queue (c) and whether loading has finished (d).
package w2

import com.google.android.exoplayer2.source.SampleQueue

class r_2(@JvmField val c: SampleQueue, @JvmField var d: Boolean)
