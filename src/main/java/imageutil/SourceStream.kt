package imageutil

import java.io.InputStream

/** The stream a picture is read from. */
class SourceStream(val input: InputStream)
