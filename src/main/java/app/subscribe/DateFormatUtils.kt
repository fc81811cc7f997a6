/*
 * Holds a list of SimpleDateFormat patterns built with the default locale, and a function that
 * renders a Calendar's instant as an ISO 8601 string at a fixed +08:00 offset.
 */
package app.subscribe

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 日期格式化工具类
 */
internal object DateFormatUtils {

    /**
     * 支持的日期格式
     */
    val dateFormats = listOf(
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()),
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()),
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.getDefault()),
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()),
    )
    
    /**
     * 转换为 ISO8601 格式（GMT+8）
     */
    fun toIso8601(calendar: java.util.Calendar): String {
        // Working on a clone leaves the caller's Calendar and its time zone untouched.
        val gmt8Calendar = calendar.clone() as java.util.Calendar
        // Changing the zone keeps the same instant but recomputes the fields, so 00:30 UTC reads
        // back as 08:30 here.
        gmt8Calendar.timeZone = java.util.TimeZone.getTimeZone("GMT+8")
        
        val year = gmt8Calendar.get(java.util.Calendar.YEAR)
        // Calendar.MONTH is zero-based, so January's 0 becomes "01".
        val month = (gmt8Calendar.get(java.util.Calendar.MONTH) + 1).toString().padStart(2, '0')
        val day = gmt8Calendar.get(java.util.Calendar.DAY_OF_MONTH).toString().padStart(2, '0')
        val hour = gmt8Calendar.get(java.util.Calendar.HOUR_OF_DAY).toString().padStart(2, '0')
        val minute = gmt8Calendar.get(java.util.Calendar.MINUTE).toString().padStart(2, '0')
        val second = gmt8Calendar.get(java.util.Calendar.SECOND).toString().padStart(2, '0')
        val millisecond = gmt8Calendar.get(java.util.Calendar.MILLISECOND).toString().padStart(3, '0')
        // The year is not padded, and the suffix is literal text that matches the zone set above,
        // giving output like "...T08:30:00.005+08:00".
        return "$year-$month-${day}T$hour:$minute:$second.$millisecond+08:00"
    }
}
