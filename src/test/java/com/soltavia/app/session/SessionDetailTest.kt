/*
 * Checks the session detail: its rows in order, where each row leads, how a server change rebuilds
 * it, and its add-to-calendar and share menu actions. openSession opens Sessions, switches the day
 * pager to a page without animation and taps the session by title. back() presses back and
 * settles. assertCalendarOpensOn, at the end, is also used by the speech tests; it checks that the
 * last started intent is a calendar insert carrying the expected title, location and times.
 */
package com.soltavia.app.session

import android.Manifest
import android.content.Intent
import android.provider.CalendarContract
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.soltavia.Steps
import com.soltavia.TestBackEnd
import com.soltavia.app.poll.detail.PollModalFragment
import com.soltavia.app.poster.detail.PosterDetailFragment
import com.soltavia.app.session.question.QuestionModalFragment
import com.soltavia.app.session.speech.SpeechDetailFragment
import com.soltavia.app.speaker.SpeakerDetailFragment
import com.soltavia.congress.R
import com.soltavia.global.Global
import device.CalendarProvider
import device.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class SessionDetailTest {

    /**
     * A getter, so the fragment manager is read from the current top activity on each use,
     * including after rotation.
     */
    private val fragments get() = (Device.top() as FragmentActivity).supportFragmentManager

    private fun back() {
        Device.top().onBackPressed()
        Device.settle()
    }

    private fun openSession(title: String, page: Int) {
        Steps.openMenu("Sessions")
        // Without smooth scrolling the page switches at once, and the 300 ms settle lets that
        // page's list bind before the tap.
        Device.find(ViewPager::class.java)!!.setCurrentItem(page, false)
        Device.settle(300)
        Device.tap(title)
    }

    @Test
    fun theDetailShowsItsSectionsInOrderAndItsRowsOpenSpeakerSpeechPosterQuestionAndPoll() {
        Steps.startWithCongressData()
        // Page 1 is the second day of the pager.
        openSession("Research Highlights", 1)

        // The order is header, question row, poll row, chairmen, speakers, information, summary,
        // speeches and posters. Here the posters list P02 before P01.
        assertEquals(
            listOf("Tuesday | 02 | RESEARCH HIGHLIGHTS | 09:00 - 10:30 | Research Highlights",
                "Ask a question", "Sensor Study Poll",
                "CHAIRMEN", "Dr Amelia Hart", "Clara Novak",
                "SPEAKER", "Clara Novak", "Mina Sato",
                "INFORMATION", "02.06.26 | 09:00 | 1 h 30 min | Hall A, Hall B",
                "SUMMARY", "Short talks on the best submitted abstracts.",
                "SPEECHES", "Wearable Sensors in Follow-up Care | JUN 02 | 09:00 - 09:45 | Hall A, Hall B",
                "Sleep and Recovery | JUN 02 | 09:45 - 10:30 | Hall A, Hall B",
                "POSTERS", "P02 | Sleep Quality and Recovery Time | M. Sato | en",
                "P01 | Wearable Sensors After Heart Surgery | C. Novak, A. Hart | en"),
            Steps.rows()
        )
        val rows = Steps.rows()
        Steps.rotate()
        assertEquals(rows, Steps.rows())
        // back to the sessions while the detail's download still runs, then in again
        Device.pullToRefresh(3000) { back() }
        Device.tap("Research Highlights")
        // Coming back in, the detail must rebuild the same rows as before the interrupted refresh.
        assertEquals(rows, Steps.rows())

        Steps.tapInList("Mina Sato")
        assertTrue(Steps.shownFragment() is SpeakerDetailFragment)
        back()
        Steps.tapInList("Sleep and Recovery")
        assertTrue(Steps.shownFragment() is SpeechDetailFragment)
        back()
        Steps.tapInList("Sleep Quality and Recovery Time")
        assertTrue(Steps.shownFragment() is PosterDetailFragment)
        back()
        Steps.tapInList("Ask a question")
        assertTrue(fragments.fragments.any { it is QuestionModalFragment })
        (fragments.fragments.first { it is QuestionModalFragment } as QuestionModalFragment).dismiss()
        Device.settle()
        Steps.tapInList("Sensor Study Poll")
        assertTrue(fragments.fragments.any { it is PollModalFragment })
    }

    @Test
    fun aChangeToTheSessionRebuildsTheDetailWithoutTheRowsItSwitchedOff() {
        Steps.startWithCongressData()
        openSession("Opening Plenary", 0)
        assertEquals(listOf("Monday | 01 | OPENING PLENARY | 09:00 - 10:30 | Opening Plenary", "Ask a question", "Keynote Poll"),
            Steps.rows().take(3))

        // the server now has the session renamed, without questions, and its poll closed
        val data = Files.createTempDirectory("data").toFile()
        File("stubs/host/backend/data").copyRecursively(data)
        val index = File(data, "index.json")
        // Each replace matches the exact JSON text, including newlines and indentation. The
        // allowQuestions match is anchored on the following "Welcome" summary, so only this
        // session's flag changes.
        index.writeText(index.readText()
            .replace("\"Opening Plenary\"", "\"Opening Session\"")
            .replace("\"allowQuestions\": true,\n      \"allowPolls\": true,\n      \"summary\": \"Welcome",
                "\"allowQuestions\": false,\n      \"allowPolls\": true,\n      \"summary\": \"Welcome")
            .replace("\"name\": \"Keynote Poll\",\n      \"state\": \"running\"", "\"name\": \"Keynote Poll\",\n      \"state\": \"closed\"")
            // and has dropped another session of the day, which the list below the detail holds
            .replace("\"session-old\"", "\"session-old\", \"ses-3\""))
        // Serves the edited copy, which the pull to refresh then loads.
        TestBackEnd.start(data)
        Device.pullToRefresh()

        val rows = Steps.rows()
        // The question row is gone, the poll row now reports that no poll runs, and CHAIRMEN moves
        // up to index 2.
        assertEquals("Monday | 01 | OPENING SESSION | 09:00 - 10:30 | Opening Session", rows[0])
        assertEquals("No poll available at the moment", rows[1])
        assertEquals("CHAIRMEN", rows[2])
        // with no poll running the row opens nothing
        Steps.tapInList("No poll available at the moment")
        assertFalse(fragments.fragments.any { it is PollModalFragment })
        // The default backend is restored before leaving the screen.
        TestBackEnd.start()
        back()
        // Case Discussions, whose session the edited data drops, must be gone from the session
        // list too.
        assertFalse(Device.texts().contains("Case Discussions"))
    }

    @Test
    fun addToCalendarAsksForCalendarAccessThenOpensTheCalendarUnlessTheEventIsThereOrNoCalendarAppIs() {
        Steps.startWithCongressData()
        openSession("Opening Plenary", 0)
        // end minus begin is 5,400,000 ms, the 90 minutes from 09:00 to 10:30.
        val begin = 1780304400000L
        val end = 1780309800000L

        Steps.tapMenuItem(R.id.add_calendar)
        // Only READ_CALENDAR is requested, and no calendar insert starts before the user answers.
        assertEquals(listOf(Manifest.permission.READ_CALENDAR),
            shadowOf(Device.top()).lastRequestedPermission.requestedPermissions.toList())
        assertFalse(Device.started.any { it.action == Intent.ACTION_INSERT })

        // granted: the calendar opens on the new event; an event of another title at that time is no match
        CalendarProvider.events.add(CalendarProvider.Event("Opening Plenary Reception", begin, end))
        Device.grantPermissionRequest()
        assertCalendarOpensOn("Opening Plenary", "Hall A", begin, end)

        // the same title at the same times: already added
        CalendarProvider.events.add(CalendarProvider.Event("Opening Plenary", begin, end))
        // Counts the started intents, so the check below proves that a match starts nothing and
        // only shows the toast.
        val count = Device.started.size
        Steps.tapMenuItem(R.id.add_calendar)
        assertEquals("This session is already in your calendar.", ShadowToast.getTextOfLatestToast())
        assertEquals(count, Device.started.size)

        // no calendar app to open the event in
        CalendarProvider.events.clear()
        // With checkActivities on, Robolectric fails startActivity when no activity resolves the
        // intent, so the app shows its no-calendar message instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        Steps.tapMenuItem(R.id.add_calendar)
        assertTrue(Device.texts().contains("No calendar was found on this device."))
    }

    @Test
    fun shareSendsTheAppNameTitleRoomsDateAndTimesAndTheAppLink() {
        Steps.startWithCongressData()
        openSession("Research Highlights", 1)

        Steps.tapMenuItem(R.id.share_action)

        // Share starts a chooser that wraps the send intent. The text joins the app name, title,
        // rooms, date with times, a blank line and the download link built on Global.HTTP_SERVER.
        val chooser = Device.started.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(
            "Congress\nResearch Highlights\nHall A, Hall B\n02.06.26 09:00 - 10:30\n\nDownload app: ${Global.HTTP_SERVER}get-the-app",
            send.getStringExtra(Intent.EXTRA_TEXT)
        )
        // A successful share shows no toast.
        assertNull(ShadowToast.getLatestToast())
    }
}

/** Checks that the app last opened the calendar on a new event with these values; gives its intent. */
internal fun assertCalendarOpensOn(title: String, location: String, begin: Long, end: Long): Intent {
    // Reads the last started intent, so this must be called right after the action that opened the
    // calendar.
    val insert = Device.started.last()
    assertEquals(Intent.ACTION_INSERT, insert.action)
    assertEquals(CalendarContract.Events.CONTENT_URI, insert.data)
    // A missing extra reads as 0 and fails the time checks.
    assertEquals(begin, insert.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
    assertEquals(end, insert.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0))
    assertEquals(title, insert.getStringExtra(CalendarContract.Events.TITLE))
    assertEquals(location, insert.getStringExtra(CalendarContract.Events.EVENT_LOCATION))
    return insert
}
