package com.calvetec.pushsdk

import android.app.Dialog
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.dialogs.DismissClickListener
import app.feed.FeedActionListener
import app.home.ActionClickListenerFeedParts
import com.google.firebase.messaging.FirebaseMessaging
import com.pellenex.freelivetv.movies.R

/**
 * The push SDK's debug screen: sends a test notification to this device through FCM with a server
 * key typed in here, and opens the app's notification settings.
 */
class TestNotificationsActivity : AppCompatActivity() {
    /** This device's FCM token, fetched when the screen opens. */
    var n: String = ""
    val fcmToken: String
        get() = n

    /** The FCM server key typed in. */
    var fcmKey: String = ""
    val serverKey: String
        get() = fcmKey

    val loadingDialog = lazy {
        val dialog = Dialog(this)
        dialog.setContentView(ProgressBar(this))
        dialog.setCancelable(false)
        dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fcmKey = getSharedPreferences("test_fcm_prefs", MODE_PRIVATE).getString("fcm_key", "") ?: ""
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        val title = TextView(this)
        title.setText(R.string.test_push_title)
        layout.addView(title)
        val send = Button(this)
        send.setText(R.string.test_push_send)
        send.setOnClickListener { if (fcmKey.isEmpty()) askForKey() else sendTestPush() }
        layout.addView(send)
        val key = Button(this)
        key.setText(R.string.test_push_key)
        key.setOnClickListener { askForKey() }
        layout.addView(key)
        val settings = Button(this)
        settings.setText(R.string.test_push_settings)
        settings.setOnClickListener(ActionClickListenerFeedParts(PushNotificationService(), this))
        layout.addView(settings)
        setContentView(layout)
        @Suppress("UNCHECKED_CAST")
        (FirebaseMessaging.getInstance().token as com.google.android.gms.tasks.Task<Any?>)
            .addOnCompleteListener(FcmTokenTask(this, TOKEN_TASK))
    }

    private fun askForKey() {
        val input = EditText(this)
        input.id = R.id.etFcmKey
        input.setText(fcmKey)
        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.test_push_key)
            .setView(input)
            .setPositiveButton(R.string.test_push_save, null)
            .setNegativeButton(R.string.txt_cancel, DismissClickListener(0))
            .create()
        // The key is checked before the dialog closes, so the save button is wired once it shows
        dialog.setOnShowListener {
            val save = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            save.setOnClickListener(FeedActionListener(input, this, dialog, 2))
        }
        dialog.show()
    }

    private fun sendTestPush() {
        val data = Bundle()
        data.putString("title", getString(R.string.test_push_title))
        data.putString("message", getString(R.string.test_push_message))
        data.putString("which", "L")
        data.putString("url", "https://www.example.com/")
        loadingDialog.value.show()
        Thread(TestPushTask(11, this, data)).start()
    }

    companion object {
        /** The kind of FcmTokenTask that stores the fetched token here. */
        private const val TOKEN_TASK = 99

        @JvmField
        var p = 0
    }
}
