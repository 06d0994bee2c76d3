/*
 * Checks that maps are listed by name and that a map's detail loads its image from the app's files
 * folder, both on opening and after a rotation.
 */
package com.soltavia.app.map

import android.webkit.WebView
import com.soltavia.Steps
import com.soltavia.TestBackEnd
import com.soltavia.congress.R
import device.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MapTest {

    @Test
    fun mapsAreListedByNameAndShowTheirImageFileFromTheFilesFolder() {
        Steps.startWithCongressData()
        // the image as the download after a data update leaves it (MainActivity.onIndexDownloaderTaskComplete)
        val files = Device.top().filesDir
        File("stubs/host/backend/data/images/map-1.png").copyTo(File(files, "map-1.png"))
        Steps.openMenu("Maps")

        val list = Steps.list()
        assertEquals(listOf("First Floor Plan", "Ground Floor Plan"), (0 until list.adapter!!.itemCount).map {
            // Each row must show exactly one text, the map's name.
            Device.texts(listOf(list.findViewHolderForAdapterPosition(it)!!.itemView)).single()
        })

        Device.tap("Ground Floor Plan")
        val shown = Steps.shownFragment()
        assertTrue(shown is MapDetailFragment)
        val webView = Device.find(WebView::class.java)!!
        // The WebView is given a file URL made of filesDir and the image's file name.
        assertEquals("file://$files/map-1.png", shadowOf(webView).lastLoadedUrl)
        assertTrue(TestBackEnd.log.contains("statistic model=speaker modelId=map-1"))

        Steps.rotate()
        // The recreated WebView loads the same file after rotation.
        assertEquals("file://$files/map-1.png", shadowOf(Device.find(WebView::class.java)!!).lastLoadedUrl)
    }
}
