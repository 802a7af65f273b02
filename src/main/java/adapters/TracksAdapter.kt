package adapters

/** The tracks screen's list: the music track adapter (tracks with native ad slots). */
typealias TracksAdapter = ui.music.TrackListAdapter
