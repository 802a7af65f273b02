package loader

/** ExoPlayer's upstream loader and its callback types, as the media code in this tree names them. */
typealias Loader = com.google.android.exoplayer2.upstream.Loader

typealias Loadable = com.google.android.exoplayer2.upstream.Loader.Loadable

typealias LoadCallback = com.google.android.exoplayer2.upstream.Loader.Callback<com.google.android.exoplayer2.upstream.Loader.Loadable>

typealias LoadErrorAction = com.google.android.exoplayer2.upstream.Loader.LoadErrorAction
