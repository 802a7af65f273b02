package ui.music

import android.util.Log
import android.widget.Toast
import com.google.android.gms.tasks.OnFailureListener

/**
 * Told when a share link could not be built for a music list; the share is dropped, logged and
 * toasted.
 */
class ShareResultListener(val adapter: Any?, val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) {
        Log.e("ShareResultListener", "getLink failed: " + e.message)
        Toast.makeText((adapter as TrackListAdapter).activity, "Unable to share right now", Toast.LENGTH_SHORT).show()
    }
}
