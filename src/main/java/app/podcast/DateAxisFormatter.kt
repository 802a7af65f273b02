/*
 * Turns chart axis values, read as epoch milliseconds, into short labels and stores each label in
 * the caller's map for reuse. Modes below 2 give hour and minute, mode 6 gives month and two-digit
 * year, and every other mode gives month and day of month.
 */
package app.podcast

import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.Calendar
import java.util.HashMap

class DateAxisFormatter(val mode: Int, val cache: HashMap<Float, String>) : ValueFormatter() {
    val monthNames = arrayOf(
            "Jan",
            "Feb",
            "Mar",
            "Apr",
            "May",
            "Jun",
            "Jul",
            "Aug",
            "Sep",
            "Oct",
            "Nov",
            "Dec"
    )
    override fun getFormattedValue(value: Float): String {
        // The map is keyed by the value alone, so formatters of different modes that share one map
        // get back whichever text was stored first.
        if(cache.containsKey(value)) return cache[value]!!
        val cal = Calendar.getInstance()
        cal.timeInMillis = value.toLong()
        var dateString: String
        if(mode < 2) {
            // Modes below 2 use Calendar.HOUR_OF_DAY, a 0–23 clock, so noon prints as 12. Minutes are
            // zero-padded, so 9 h 5 min gives "9:05".
            dateString = cal[Calendar.HOUR_OF_DAY].toString() + ":" + if(cal[Calendar.MINUTE] < 10) "0" + cal[Calendar.MINUTE] else cal[Calendar.MINUTE].toString()
        }
        else{
            when(mode) {
                6 -> {
                    // Calendar.MONTH runs 0–11, matching the array order; substring(2) keeps the
                    // last two digits of a four-digit year, printed after two apostrophes.
                    dateString = monthNames[cal[Calendar.MONTH]] + " ''" + cal[Calendar.YEAR].toString().substring(2)
                }else -> {
                dateString = monthNames[cal[Calendar.MONTH]] + " " + cal[Calendar.DAY_OF_MONTH]
                }
            }
        }
        cache[value] = dateString
        return dateString
    }
}
