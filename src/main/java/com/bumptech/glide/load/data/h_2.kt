package com.bumptech.glide.load.data

import bitmap.RewindableStream
import imageutil.SourceStream
import pool.BytePool

/** Wraps a picture's source so that each probe can read it again from the start (c). */
class h_2(source: SourceStream, pool: BytePool) {
    @JvmField
    val c = RewindableStream(source.input)
}
