package webplayer

/** The YouTube player (the library's web player), as the tracks screen casts it. */
typealias WebVideoPlayer = com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
