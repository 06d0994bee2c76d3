// Stand-in for the phone's calendar provider (com.android.calendar): it holds the [events] a test puts
// in and answers the instance search CalendarContract.Instances.query makes
// (instances/search/<begin>/<end>/<query>) with the events overlapping that time range whose title
// holds the query. It stores nothing else.
package device

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.CalendarContract

class CalendarProvider : ContentProvider() {

    data class Event(val title: String, val begin: Long, val end: Long)

    companion object {
        /** The events in the phone's calendar (emptied when the device launches the app). */
        val events = ArrayList<Event>()
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?,
                       sortOrder: String?): Cursor {
        val columns = projection ?: arrayOf(CalendarContract.Instances.TITLE, CalendarContract.Instances.BEGIN,
            CalendarContract.Instances.END)
        val cursor = MatrixCursor(columns)
        val path = uri.pathSegments
        if (path.size == 5 && path[0] == "instances" && path[1] == "search") {
            val begin = path[2].toLong()
            val end = path[3].toLong()
            val words = path[4].trim('"')
            events.forEachIndexed { id, event ->
                if (event.begin < end && event.end > begin && event.title.contains(words, ignoreCase = true)) {
                    cursor.addRow(columns.map {
                        when (it) {
                            CalendarContract.Instances.TITLE -> event.title
                            CalendarContract.Instances.EVENT_ID -> id.toLong()
                            CalendarContract.Instances.BEGIN -> event.begin
                            CalendarContract.Instances.END -> event.end
                            else -> null
                        }
                    })
                }
            }
        }
        return cursor
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
}
