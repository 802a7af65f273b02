package media

/** The timeline a media source reports to its output (the player's Timeline as the extractor sees it). */
interface PlaybackTimeline
