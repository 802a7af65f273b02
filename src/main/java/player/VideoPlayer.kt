package player

/** The YouTube player a screen keeps once the player view is ready. */
typealias VideoPlayer = com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
