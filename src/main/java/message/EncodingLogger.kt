package message

import java.util.logging.Logger

/** The logger of the socket message encoder. */
object EncodingLogger {
    @JvmField
    val logger: Logger = Logger.getLogger("message.Encoder")
}
