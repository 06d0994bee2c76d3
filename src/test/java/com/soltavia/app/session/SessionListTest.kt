/*
 * Checks the Sessions screen. It has one pager page per session day, titled by its date. Each page
 * lists its sessions under one time header per start time, with a sponsor row where one applies.
 * Tapping a session opens its detail and logs a session statistic. With no session data, an empty
 * message shows until a pull to refresh brings the pages.
 */
package com.soltavia.app.session

import androidx.viewpager.widget.ViewPager
import com.soltavia.Steps
import com.soltavia.TestBackEnd
import com.soltavia.app.session.detail.SessionDetailFragment
import com.soltavia.congress.R
import device.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SessionListTest {

    private fun pager() = Device.find(ViewPager::class.java)!!

    @Test
    fun sessionsArePagedByDayWithATimeHeaderPerStartTimeAndTheirSponsorsAndOpenTheirDetail() {
        Steps.startWithCongressData()
        Steps.openMenu("Sessions")

        val pages = pager().adapter!!
        // Page titles come from the pager adapter, one per day.
        assertEquals(listOf("MONDAY, JUN 01", "TUESDAY, JUN 02"), (0 until pages.count).map { pages.getPageTitle(it) })
        // The two sessions starting at 11:00 share one time header.
        assertEquals(
            listOf("09:00", "Opening Plenary | JUN 01 | 09:00 - 10:30 | Hall A", "Sponsored by",
                "11:00", "Case Discussions | JUN 01 | 11:00 - 12:30 | Seminar Room 1",
                "Imaging Workshop | JUN 01 | 11:00 - 12:30 | Hall B"),
            Steps.rows()
        )
        // Switches to the second day without animation, then lets the list bind.
        pager().setCurrentItem(1, false)
        Device.settle(300)
        assertEquals(
            listOf("09:00", "Research Highlights | JUN 02 | 09:00 - 10:30 | Hall A, Hall B",
                "13:00", "Poster Walk and Closing | JUN 02 | 13:00 - 14:30 | Hall A"),
            Steps.rows()
        )

        Device.tap("Research Highlights")
        val shown = Steps.shownFragment()
        assertTrue(shown is SessionDetailFragment)
        assertTrue(TestBackEnd.log.contains("statistic model=session modelId=ses-4"))
    }

    @Test
    fun withNoSessionDatesTheEmptyViewAsksForAPullThatBringsThePages() {
        TestBackEnd.start()
        Device.launch()
        // Dismisses whatever dialog the launch opened, if any.
        ShadowDialog.getLatestDialog()?.dismiss()
        Steps.openMenu("Sessions")
        // The empty message is the only text on screen.
        assertEquals(listOf("No sessions yet"), Device.texts())

        Device.pullToRefresh()

        assertTrue(Device.texts().containsAll(listOf("MONDAY, JUN 01", "TUESDAY, JUN 02", "09:00", "Opening Plenary")))
        assertFalse(Device.texts().contains("No sessions yet"))
    }
}
