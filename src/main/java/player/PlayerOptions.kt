/*
 * Wraps a JSONObject of player settings, and toString returns that object's JSON text.
 */
package player

import app.callbacks4.CallbackHandler
import org.json.JSONObject

class PlayerOptions(val playerOptions: JSONObject) {

    override fun toString(): String {
        val json = playerOptions
        return json.toString()
    }

    companion object {
        @JvmField
        val defaultOptions: PlayerOptions

        init {
            val handler = CallbackHandler(5)
            handler.putJsonInt(1, "controls")
            // The cast throws ClassCastException during class loading if target is not a
            // JSONObject.
            defaultOptions = PlayerOptions(handler.target as JSONObject)
        }
    }
}
