/*
 * Holds a fixed catalogue of time zones and turns a zone id into display names and the current
 * date and time in that zone. The catalogue is sorted by id once, when the object is first used,
 * so positions into data refer to that sorted order. getZone resolves a TimeZone and reads the
 * current instant through a Calendar in that zone. It then formats that instant with
 * locale-default formatters set to the same zone. Any exception yields a ZoneResult filled with
 * "-" placeholders instead of propagating.
 */
package com.brinelio.worldclockedge.zones

import java.text.DateFormat
import java.util.Calendar
import java.util.TimeZone

object ZoneManager {

    const val PREF_CURRENT_INDEX = "tz_index"

    /**
     * sortedBy compares ids as strings, so the first entry is Africa/Brazzaville, not
     * Pacific/Majuro as declared; any code that stores or passes positions depends on this sorted
     * order.
     */
    val data = listOf(
        Zone("Pacific/Majuro", "Marshall Islands"),
        Zone("Pacific/Midway", "Midway Island"),
        Zone("Pacific/Honolulu", "Hawaii"),
        Zone("America/Anchorage", "Alaska"),
        Zone("America/Los_Angeles", "Pacific Time"),
        Zone("America/Tijuana", "Tijuana"),
        Zone("America/Phoenix", "Arizona"),
        Zone("America/Chihuahua", "Chihuahua"),
        Zone("America/Denver", "Mountain Time"),
        Zone("America/Costa_Rica", "Central America"),
        Zone("America/Chicago", "Central Time"),
        Zone("America/Mexico_City", "Mexico City"),
        Zone("America/Regina", "Saskatchewan"),
        Zone("America/Bogota", "Bogota"),
        Zone("America/New_York", "Eastern Time"),
        Zone("America/Caracas", "Venezuela"),
        Zone("America/Barbados", "Atlantic Time (Barbados)"),
        Zone("America/Halifax", "Atlantic Time (Canada)"),
        Zone("America/Manaus", "Manaus"),
        Zone("America/Santiago", "Santiago"),
        Zone("America/St_Johns", "Newfoundland"),
        Zone("America/Sao_Paulo", "Brasilia"),
        Zone("America/Argentina/Buenos_Aires", "Buenos Aires"),
        Zone("America/Godthab", "Greenland"),
        Zone("America/Montevideo", "Montevideo"),
        Zone("Atlantic/South_Georgia", "Mid-Atlantic"),
        Zone("Atlantic/Azores", "Azores"),
        Zone("Atlantic/Cape_Verde", "Cape Verde Islands"),
        Zone("Africa/Casablanca", "Casablanca"),
        Zone("Europe/London", "London, Dublin"),
        Zone("Europe/Amsterdam", "Amsterdam, Berlin"),
        Zone("Europe/Belgrade", "Belgrade"),
        Zone("Europe/Brussels", "Brussels"),
        Zone("Europe/Sarajevo", "Sarajevo"),
        Zone("Africa/Windhoek", "Windhoek"),
        Zone("Africa/Brazzaville", "W. Africa Time"),
        Zone("Asia/Amman", "Amman, Jordan"),
        Zone("Europe/Athens", "Athens, Istanbul"),
        Zone("Asia/Beirut", "Beirut, Lebanon"),
        Zone("Africa/Cairo", "Cairo"),
        Zone("Europe/Helsinki", "Helsinki"),
        Zone("Asia/Jerusalem", "Jerusalem"),
        Zone("Europe/Minsk", "Minsk"),
        Zone("Africa/Harare", "Harare"),
        Zone("Asia/Baghdad", "Baghdad"),
        Zone("Europe/Moscow", "Moscow"),
        Zone("Asia/Kuwait", "Kuwait"),
        Zone("Africa/Nairobi", "Nairobi"),
        Zone("Asia/Tehran", "Tehran"),
        Zone("Asia/Baku", "Baku"),
        Zone("Asia/Tbilisi", "Tbilisi"),
        Zone("Asia/Yerevan", "Yerevan"),
        Zone("Asia/Dubai", "Dubai"),
        Zone("Asia/Kabul", "Kabul"),
        Zone("Asia/Karachi", "Islamabad, Karachi"),
        Zone("Asia/Oral", "Ural'sk"),
        Zone("Asia/Yekaterinburg", "Yekaterinburg"),
        Zone("Asia/Calcutta", "Kolkata"),
        Zone("Asia/Colombo", "Sri Lanka"),
        Zone("Asia/Katmandu", "Kathmandu"),
        Zone("Asia/Almaty", "Astana"),
        Zone("Asia/Rangoon", "Yangon"),
        Zone("Asia/Krasnoyarsk", "Krasnoyarsk"),
        Zone("Asia/Bangkok", "Bangkok"),
        Zone("Asia/Jakarta", "Jakarta"),
        Zone("Asia/Shanghai", "Beijing"),
        Zone("Asia/Hong_Kong", "Hong Kong"),
        Zone("Asia/Irkutsk", "Irkutsk"),
        Zone("Asia/Kuala_Lumpur", "Kuala Lumpur"),
        Zone("Australia/Perth", "Perth"),
        Zone("Asia/Taipei", "Taipei"),
        Zone("Asia/Seoul", "Seoul"),
        Zone("Asia/Tokyo", "Tokyo, Osaka"),
        Zone("Asia/Yakutsk", "Yakutsk"),
        Zone("Australia/Adelaide", "Adelaide"),
        Zone("Australia/Darwin", "Darwin"),
        Zone("Australia/Brisbane", "Brisbane"),
        Zone("Australia/Hobart", "Hobart"),
        Zone("Australia/Sydney", "Sydney, Canberra"),
        Zone("Asia/Vladivostok", "Vladivostok"),
        Zone("Pacific/Guam", "Guam"),
        Zone("Asia/Magadan", "Magadan"),
        Zone("Pacific/Auckland", "Auckland"),
        Zone("Pacific/Fiji", "Fiji"),
        Zone("Pacific/Tongatapu", "Tonga")
    ).sortedBy(Zone::id)

    /**
     * Passing null, the default, describes the device's current default zone.
     */
    fun getZone(
        id: String? = null
    ): ZoneResult {
        try {

            val tid = id ?: TimeZone.getDefault().id

            // An unknown id does not throw. TimeZone falls back to GMT, so the returned id can differ
            // from the id passed in.
            val timeZone = TimeZone.getTimeZone(tid)
            // The Calendar supplies the current instant, and its zone is handed to each formatter
            // below.
            val currentDate = Calendar.getInstance(timeZone)
            val df = DateFormat.getDateInstance(DateFormat.SHORT)
            val tf = DateFormat.getTimeInstance(DateFormat.LONG)
            val dtf = DateFormat.getDateTimeInstance(
                DateFormat.SHORT, DateFormat.LONG
            )
            // DateFormat instances start in the device's default zone, so without these three
            // assignments an id such as Asia/Tokyo would be formatted in local time while its
            // names still said Tokyo.
            df.timeZone = currentDate.timeZone
            tf.timeZone = currentDate.timeZone
            dtf.timeZone = currentDate.timeZone
            // Passing false asks for the standard-time name, so in northern summer
            // America/Los_Angeles still reads as Pacific Standard Time, with short name PST.
            val name = timeZone.getDisplayName(false, TimeZone.LONG)
            val shortName = timeZone.getDisplayName(false, TimeZone.SHORT)
            // All three strings format the same instant, so the date, the time and the combined
            // value agree.
            val dateTime = dtf.format(currentDate.time)
            val date = df.format(currentDate.time)
            val time = tf.format(currentDate.time)

            return ZoneResult(timeZone.id, name, shortName, dateTime, date, time)

        } catch (ex: Exception) {

            // The id is echoed back when one was given; a failure while using the device default
            // reports "-" for every field.
            return ZoneResult(id ?: "-", "-", "-", "-", "-", "-")
        }

    }

}
