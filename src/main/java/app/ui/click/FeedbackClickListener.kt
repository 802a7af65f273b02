/*
 * Validates the feedback form on the feedback screen and hands it to an email app, or closes the
 * screen. The listener gets the activity and an index when it is built. It reads the subject and
 * message fields straight from the activity's binding. Index 0 only finishes the activity. Every
 * other index checks the form, then sends the mail or shows an error on a field.
 */
package app.ui.click

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.Toast
import com.pellenex.freelivetv.movies.R
import com.pellenex.freelivetv.movies.ui.menu.FeedbackActivity
import java.util.Locale

/**
 * Click handler for [FeedbackActivity]: index 0 closes the screen, any other index
 * validates the form and hands it to a mail client.
 */
class FeedbackClickListener(val activity: FeedbackActivity, val index: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            0 -> {
                activity.finish()
            }
            else -> {
                // The subject must have at least 2 characters after trimming. It is checked before
                // the message, so when both fail only the subject error is shown.
                if ((activity.binding.subjectInput as EditText).text.toString().trim().length > 1) {
                    // The message must have at least 6 characters after trimming, which matches
                    // the error text below.
                    if ((activity.binding.messageInput as EditText).text.toString().trim().length > 5) {
                        val emailAddress = "help@support.example"
                        // The type is lowercased and its first letter is capitalised, so a type of
                        // "HELP" becomes "Help" and the subject reads "<app name> Help:
                        // <subject>". The subject text is used untrimmed.
                        val subject =
                            "${activity.getString(R.string.app_name)} ${activity.type.lowercase(Locale.getDefault()).replaceFirstChar { it.titlecase(Locale.getDefault()) }}: ${(activity.binding.subjectInput as EditText).text}"
                        val aboutText = "${(activity.binding.messageInput as EditText).text}"
                        val intent = Intent(Intent.ACTION_SENDTO).apply {
                            data = Uri.parse("mailto:") // only email apps should handle this
                            putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
                            putExtra(Intent.EXTRA_SUBJECT, subject)
                            putExtra(Intent.EXTRA_TEXT, aboutText)
                        }

                        // A null result means no installed app handles a mailto SENDTO intent. In
                        // that case a toast is shown and the screen stays open, so the typed text
                        // is kept.
                        if (intent.resolveActivity(activity.packageManager) != null) {
                            activity.startActivity(intent)
                            // The screen finishes only after the mail app has been started.
                            activity.finish()
                        } else {
                            Toast.makeText(
                                activity,
                                "Unable to find mail client",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } else {
                        (activity.binding.messageInput as EditText).error = "Enter minimum 6 characters"
                    }
                } else {
                    (activity.binding.subjectInput as EditText).error = "Enter valid subject"
                }
            }
        }
    }
}
