/*
 * Checks the sponsor flow against the test back end with no congress data loaded first: the list
 * starts empty, a pull to refresh fills it, and a sponsor's page is built as HTML in a WebView.
 * The page must have its template filled, its logo inlined as base64 and a statistic logged; a
 * link tap must leave the app through an ACTION_VIEW intent, and the page must load again after
 * rotation.
 */
package com.soltavia.app.sponsor

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import com.soltavia.Steps
import com.soltavia.TestBackEnd
import com.soltavia.app.sponsor.adapter.SponsorListAdapter
import com.soltavia.congress.R
import device.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SponsorTest {

    @Test
    fun sponsorsAreListedByNameAndOpenTheirPageWithTheLogo() {
        TestBackEnd.start()
        Device.launch()
        // Any dialog shown on launch is closed first; getLatestDialog gives null when none was
        // shown, hence the safe call.
        ShadowDialog.getLatestDialog()?.dismiss()
        Steps.openMenu("Sponsors")
        assertEquals(View.VISIBLE, Device.top().findViewById<LinearLayout>(R.id.empty).visibility)

        Device.pullToRefresh()
        val list = Steps.list()
        assertEquals(listOf("sponsor-3", "sponsor-1", "sponsor-2"), (list.adapter as SponsorListAdapter).sponsors.map { it.sponsorId })

        Device.tapRow(1)
        // Row 1 is sponsor-1, as the statistic line below confirms; the wait ends once the logo
        // has been inlined as base64 data.
        Device.settle(1500) { Steps.webPage().contains("data:image/png;base64,") }

        val page = Steps.webPage()
        assertTrue(page.contains("<h1>Sponsor</h1>"))
        assertTrue(page.contains("<b>Bluepeak Instruments</b> builds monitoring equipment"))
        assertTrue(page.contains("<img src='data:image/png;base64,"))
        // None of the {title}, {text}, {image} or {background} placeholders may be left unreplaced
        // in the page.
        assertFalse(Regex("\\{(title|text|image|background)}").containsMatchIn(page))
        assertTrue(TestBackEnd.log.contains("statistic model=sponsor modelId=sponsor-1"))

        val webView = Device.find(WebView::class.java)!!
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, "https://bluepeak.example.com/")
        Device.settle(100)
        assertEquals(Intent.ACTION_VIEW, Device.started.last().action)
        assertEquals("https://bluepeak.example.com/", Device.started.last().dataString)

        Steps.adJustShown()
        Steps.rotate()
        // Rotation brings a new WebView, so the wait is for that one to have loaded its data.
        Device.settle(3000) { shadowOf(Device.find(WebView::class.java)!!).lastLoadDataWithBaseURL != null }
        assertTrue(Steps.webPage().contains("<b>Bluepeak Instruments</b> builds monitoring equipment"))
    }
}
