package datatransport

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.feed.callbacks.NotificationAction
import com.calvetec.newsfeedsdk.apicalls.CricketTabsApi
import com.calvetec.newsfeedsdk.service.NotificationCricketService
import org.json.JSONObject

/**
 * The cricket schedule's answer (SocketWorker asks for the live matches, kind 3): the scores
 * start NotificationCricketService in the foreground, or update the notification it shows
 * (app.task2.TaskRunnable's type 9 hands its case here).
 */
class ScheduleCallback(private val context: Context, private val kind: Int) : CricketTabsApi.ScheduleListener {
    override fun onSuccess(response: JSONObject) {
        val jSONObject = response
        try {
            val intent = Intent(context, NotificationCricketService::class.java)
            intent.putExtra("liveScores", jSONObject.toString())
            intent.setAction(NotificationAction.STARTFOREGROUND.toString())
            // ContextCompat uses startForegroundService on API 26 and above and
            // startService below. Any exception from starting the service is discarded.
            ContextCompat.startForegroundService(context, intent)
        } catch (e3: Exception) {
        }
    }
}
