package transports

import java.util.logging.Logger
import okhttp3.WebSocket

/** Sends packets over an open web socket. */
class SocketTransport(@JvmField val socket: WebSocket) {
    companion object {
        @JvmField
        val logger: Logger = Logger.getLogger(SocketTransport::class.java.name)
    }
}
