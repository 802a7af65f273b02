package app.util

import android.content.Context
import android.widget.Toast
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object ToastUtils {

    @JvmStatic
    fun show(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * The day of a post date as the feeds send it ("2024-05-01T10:00:00Z" -> "01 May 2024"); a date
     * in another form is shown as it came.
     */
    @JvmStatic
    fun formatDate(date: String): String {
        return try {
            val day = SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date.take(10))!!
            SimpleDateFormat("dd MMM yyyy", Locale.US).format(day)
        } catch (e: ParseException) {
            date
        }
    }
}
