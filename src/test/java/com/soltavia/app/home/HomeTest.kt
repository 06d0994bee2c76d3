/*
 * Checks the home screen's rows and grid spans before and after a data refresh, then the taps on
 * quick links and a sponsor. rows turns the adapter's items into short labels so the whole screen
 * compares as one list.
 */
package com.soltavia.app.home

import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.soltavia.Steps
import com.soltavia.TestBackEnd
import com.soltavia.app.home.adapter.HomeListAdapter
import com.soltavia.app.home.adapter.item.LogoItem
import com.soltavia.app.sponsor.SponsorDetailFragment
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.link.Link
import com.soltavia.core.persistence.entity.sponsor.Sponsor
import com.soltavia.core.recycleview.item.HeaderItem
import device.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeTest {


    /**
     * Any other item type falls back to toString, so an unexpected row shows up in the failed
     * comparison instead of throwing.
     */
    private fun rows() = (Steps.list().adapter as HomeListAdapter).list.map {
        when (it) {
            is LogoItem -> "logo"
            is HeaderItem -> it.title
            is Link -> "link ${it.linkId}"
            is Sponsor -> "sponsor ${it.sponsorId}"
            else -> it.toString()
        }
    }

    @Test
    fun homeShowsTheLogoThenQuickLinksTwoToARowThenTheHomeScreenSponsors() {
        TestBackEnd.start()
        Device.launch()
        // Before any refresh the list holds only the logo.
        assertEquals(listOf("logo"), rows())

        Device.pullToRefresh()

        assertEquals(
            listOf("logo", "QUICK LINKS", "link link-3", "link link-1", "link link-2",
                "SPONSORS", "sponsor sponsor-2", "sponsor sponsor-1"),
            rows()
        )
        val spans = (Steps.list().layoutManager as GridLayoutManager).spanSizeLookup
        // The logo, headers and sponsors span 2 and each link 1, so link-3 and link-1 share a row
        // and link-2 stands alone.
        assertEquals(listOf(2, 2, 1, 1, 1, 2, 2, 2), (0 until 8).map { spans.getSpanSize(it) })
    }

    @Test
    fun aLinkSendsItsStatisticAndOpensItsAddressAndASponsorOpensItsPage() {
        Steps.startWithCongressData()

        Device.tap("Congress Website")
        assertTrue(TestBackEnd.log.contains("statistic model=link modelId=link-1"))
        assertEquals(Intent.ACTION_VIEW, Device.started.last().action)
        assertEquals("https://congress.example.org/", Device.started.last().dataString)

        // without the server the statistic is lost and the link still opens
        TestBackEnd.stop()
        Device.tap("Abstract Book")
        assertEquals(Intent.ACTION_VIEW, Device.started.last().action)
        TestBackEnd.start()

        // Row 6 is the first sponsor row, sponsor-2.
        Device.tapRow(6)
        val shown = Steps.shownFragment()
        assertTrue(shown is SponsorDetailFragment)
    }
}
