/*
 * Checks the Info page before and after a data refresh: first the no-information page, then the
 * texts rendered as HTML with embedded images.
 */
package com.soltavia.app.info

import com.soltavia.Steps
import com.soltavia.TestBackEnd
import device.Device
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class InfoTest {

    @Test
    fun infoShowsTheTextsInOrderWithTheirImagesOrTheNoInfoPage() {
        TestBackEnd.start()
        Device.launch()
        ShadowDialog.getLatestDialog()?.dismiss()
        Steps.openMenu("Info")
        assertTrue(Steps.webPage().contains("No information yet."))

        Steps.openMenu("Home")
        Device.pullToRefresh()
        Steps.openMenu("Info")
        // Images come as base64 data URIs, so the check waits up to 1500 ms for one to appear.
        Device.settle(1500) { Steps.webPage().contains("data:image/png;base64,") }

        val page = Steps.webPage()
        assertTrue(page.contains("<h1>Information</h1>"))
        val registration = page.indexOf("<h3>Registration</h3>")
        val image = page.indexOf("<img src='data:image/png;base64,")
        val welcome = page.indexOf("<h2>Welcome</h2>")
        // Registration must come before the image and the image before Welcome; the range check
        // also fails when Registration is missing, as indexOf then gives -1.
        assertTrue(registration in 0 until image && image < welcome)
        assertFalse(page.contains("<!--"))
    }
}
