/*
 * Checks the speech detail for Sleep and Recovery, reached through Research Highlights on the
 * second day. It shows its rows in order, logs a speech statistic, survives rotation and opens its
 * poster. Add-to-calendar and share carry the speech's own title, times and rooms, not the
 * session's. assertCalendarOpensOn from the session detail tests checks the calendar intent.
 */
package com.soltavia.app.session

import android.content.Intent
import androidx.viewpager.widget.ViewPager
import com.soltavia.Steps
import com.soltavia.TestBackEnd
import com.soltavia.app.poster.detail.PosterDetailFragment
import com.soltavia.congress.R
import com.soltavia.global.Global
import device.CalendarProvider
import device.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SpeechDetailTest {

    private fun openSleepAndRecovery() {
        Steps.startWithCongressData()
        Steps.openMenu("Sessions")
        // Page 1 is the second day. The settle lets its list bind before the tap.
        Device.find(ViewPager::class.java)!!.setCurrentItem(1, false)
        Device.settle(300)
        Device.tap("Research Highlights")
        Steps.tapInList("Sleep and Recovery")
    }

    @Test
    fun theSpeechDetailShowsHeaderSpeakersInformationSummaryAndPosterWhichItOpens() {
        openSleepAndRecovery()

        val rows = listOf("Tuesday | 02 | SLEEP AND RECOVERY | 09:45 - 10:30 | Sleep and Recovery",
            "SPEAKER", "Clara Novak", "Mina Sato",
            "INFORMATION", "02.06.26 | 09:45 | 45 min | Hall A, Hall B",
            "SUMMARY", "How sleep quality affects recovery after surgery.",
            "POSTER", "P02 | Sleep Quality and Recovery Time | M. Sato | en")
        assertEquals(rows, Steps.rows())
        assertTrue(TestBackEnd.log.contains("statistic model=speech modelId=speech-5"))
        Steps.rotate()
        assertEquals(rows, Steps.rows())

        Steps.tapInList("Sleep Quality and Recovery Time")
        val shown = Steps.shownFragment()
        assertTrue(shown is PosterDetailFragment)
    }

    @Test
    fun calendarAndShareCarryTheSpeechTitleTimesAndRooms() {
        openSleepAndRecovery()
        // end minus begin is 2,700,000 ms, the 45 minutes from 09:45 to 10:30. begin lies
        // 89,100,000 ms (24 h 45 min) after the session test's begin: one day later, and 45
        // minutes after its 09:00 start.
        val begin = 1780393500000L
        val end = 1780396200000L

        Steps.tapMenuItem(R.id.add_calendar)
        // Granting the permission carries on the pending add, which opens the calendar.
        Device.grantPermissionRequest()
        val insert = assertCalendarOpensOn("Sleep and Recovery", "Hall A, Hall B", begin, end)

        CalendarProvider.events.add(CalendarProvider.Event("Sleep and Recovery", begin, end))
        Steps.tapMenuItem(R.id.add_calendar)
        assertEquals("This speech is already in your calendar.", ShadowToast.getTextOfLatestToast())
        // The last started intent is still the first insert, so no second calendar open happened.
        assertEquals(insert, Device.started.last())

        Steps.tapMenuItem(R.id.share_action)
        // Reads the send intent wrapped inside the share chooser.
        val send = Device.started.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(
            "Congress\nSleep and Recovery\nHall A, Hall B\n02.06.26 09:45 - 10:30\n\nDownload app: ${Global.HTTP_SERVER}get-the-app",
            send.getStringExtra(Intent.EXTRA_TEXT)
        )

        CalendarProvider.events.clear()
        // With no activity resolving the insert, the app shows its no-calendar message instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        Steps.tapMenuItem(R.id.add_calendar)
        assertTrue(Device.texts().contains("No calendar was found on this device."))
    }
}
