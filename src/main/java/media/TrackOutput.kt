package media

/** Where an extractor writes one track's samples. */
interface TrackOutput
