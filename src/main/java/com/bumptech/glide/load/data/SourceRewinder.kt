package com.bumptech.glide.load.data

import bitmap.RewindableStream
import imageutil.SourceStream
import pool.BytePool

/** Wraps a picture's source so that each probe can read it again from the start (stream). */
class SourceRewinder(source: SourceStream, pool: BytePool) {
    @JvmField
    val stream = RewindableStream(source.input)
}
