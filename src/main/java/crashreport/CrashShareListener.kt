/*
 * Shares a crash report as plain text when a view is clicked. onClick builds the report from the
 * AppData fields, the thread name and the formatted stack trace, then wraps a send intent in a
 * chooser. It starts the chooser through the companion helper, which logs the call first and skips
 * it when the intent is null.
 */
package crashreport

import android.content.Context
import android.content.Intent
import android.view.View
import app.errors.ThrowableFormatter
import com.safedk.android.utils.Logger
import me.rajatdhamija.rsod.RedScreenOfDeathActivity

class CrashShareListener(val activity: RedScreenOfDeathActivity, val appData: AppData,  val threadName: String, val throwable: Throwable) : View.OnClickListener {
    override fun onClick(v: View?) {
        val i = Intent()
        i.action = Intent.ACTION_SEND
        // The text reads, for example, "Demo Crashed Thread: main thread", then version code and
        // version name lines, then the stack trace from ThrowableFormatter.
        i.putExtra(
            Intent.EXTRA_TEXT,
            StringBuilder().let { sb ->
                sb.append(appData.name)
                    .append(" Crashed Thread: ")
                    .append(threadName)
                    .append(" thread")
                    .append("\nVersion code: ")
                    .append(appData.versionCode)
                    .append("\nVersion name: ")
                    .append(appData.versionName)
                    .append("\nStack Trace:\n")
                    .append(ThrowableFormatter.formatStackTrace(throwable))
                // let returns the builder itself, so the toString call below turns the whole
                // report into the extra's value.
                sb
            }.toString()
        )
        i.type = "text/plain"
        // Passing null as the chooser title leaves the title to the system.
        val temp = Intent.createChooser(i, null)
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, temp)
    }

    companion object {

        @JvmStatic
        fun safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context: Context,intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");

            if (intent == null) {


                return;

            }
            context.startActivity(intent)

        }
    }
}
