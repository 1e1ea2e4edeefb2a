package g4

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateUtils {
    /** The calendar's day as yyyyMMdd, so two calendars on the same day give the same key. */
    @JvmStatic
    fun dayKey(calendar: Calendar): String =
        SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.time)
}
