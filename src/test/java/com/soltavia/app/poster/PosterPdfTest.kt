/*
 * Drives the poster screens under Robolectric to check how a poster's PDF opens. The first open
 * downloads the PDF while a "Please wait" progress dialog shows, stores it in the app's files
 * directory and logs a statistic on the backend. Later opens show the stored file even with the
 * backend stopped, and a failed download leaves no file. openPdf taps a row and the open-PDF
 * button, then waits until a HUD has appeared and none is showing, so huds() and pdf() read a
 * settled screen.
 */
package com.soltavia.app.poster

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.github.barteksc.pdfviewer.PDFView
import com.soltavia.Steps
import com.soltavia.TestBackEnd
import com.soltavia.app.poster.detail.PosterDetailFragment
import com.soltavia.congress.R
import com.soltavia.core.classes.FloatingActionButton
import device.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PosterPdfTest {

    /** The progress HUDs shown so far, closed ones included. */
    private fun huds(): List<Dialog> {
        // Walks the dialog's view tree depth-first for a TextView with exactly this text, so the
        // HUD is found however deeply its label is nested.
        fun says(view: View, text: String): Boolean = (view is TextView && view.text.toString() == text) ||
            (view is ViewGroup && (0 until view.childCount).any { says(view.getChildAt(it), text) })
        return ShadowDialog.getShownDialogs().filter { says(it.window!!.decorView, "Please wait") }
    }

    /**
     * The test PDFView's text names the loaded file and its page count, as in "poster-p1.pdf (1
     * page)", and is empty when nothing loaded.
     */
    private fun pdf() = Device.find(PDFView::class.java)!!.text.toString()

    /** From the poster list, opens the poster in this row and taps its open-PDF button. */
    private fun openPdf(row: Int) {
        Device.tapRow(row)
        Device.top().findViewById<FloatingActionButton>(R.id.button_open_pdf).performClick()
        // Waits up to 5000 ms. Closed HUDs stay in the list, so on a later open this condition
        // already holds from the first HUD.
        Device.settle(5000) { huds().isNotEmpty() && huds().none { it.isShowing } }
    }

    private fun backToTheList() {
        // The first back leaves the PDF view for the poster detail, and the second returns to the
        // list.
        Device.top().onBackPressed()
        Device.top().onBackPressed()
        Device.settle(500)
    }

    @Test
    fun theFirstOpenDownloadsThePdfUnderTheHudAndLaterOpensShowTheStoredFile() {
        Steps.startWithCongressData()
        Steps.openMenu("E-Posters")

        openPdf(4)
        assertEquals(1, huds().size)
        assertEquals("poster-p1.pdf (1 page)", pdf())
        val stored = File(Device.top().filesDir, "poster-p1.pdf")
        // The stored file must match the backend's stub byte for byte, not merely exist.
        assertTrue(stored.readBytes().contentEquals(File("stubs/host/backend/data/poster-p1.pdf").readBytes()))
        assertTrue(TestBackEnd.log.contains("statistic model=poster modelId=p1"))
        Steps.rotate()
        assertEquals("poster-p1.pdf (1 page)", pdf())

        // without the server the stored file is shown, and nothing is downloaded
        TestBackEnd.stop()
        backToTheList()
        openPdf(4)
        // Still one HUD after the second open means the stored file was shown without a new
        // download dialog.
        assertEquals(1, huds().size)
        assertEquals("poster-p1.pdf (1 page)", pdf())

        // the user goes back while a download still runs
        TestBackEnd.start()
        backToTheList()
        Device.tapRow(3)
        // Back follows the tap at once, so the download is still running when the user leaves. The
        // file must still be written afterwards, and the user stays on the detail.
        Device.top().findViewById<FloatingActionButton>(R.id.button_open_pdf).performClick()
        Device.top().onBackPressed()
        Device.settle(5000) { huds().none { it.isShowing } }
        assertTrue(File(Device.top().filesDir, "poster-p2.pdf").exists())
        assertTrue(Steps.shownFragment() is PosterDetailFragment)
    }

    @Test
    fun aFailedDownloadHidesTheHudAndShowsNothing() {
        Steps.startWithCongressData()
        Steps.openMenu("E-Posters")

        TestBackEnd.stop()
        openPdf(3)
        assertEquals(1, huds().size)
        assertFalse(huds().single().isShowing)
        // An empty text means no PDF was loaded, and no partial file may remain.
        assertEquals("", pdf())
        assertFalse(File(Device.top().filesDir, "poster-p2.pdf").exists())
    }
}
