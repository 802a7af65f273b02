package engine

/** ExoPlayer's audio attributes, turned into the platform's by MultiCallback type 24. */
typealias AudioAttributesSpec = com.google.android.exoplayer2.audio.AudioAttributes
