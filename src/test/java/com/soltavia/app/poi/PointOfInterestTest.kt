/*
 * Checks the points-of-interest list and detail: letter headers with one entry each, the detail
 * rows including a map item with coordinates, the statistic, and the address opening a map app
 * only once one is installed. The second test shows that a list left empty before any data came
 * fills after a refresh done from Home.
 */
package com.soltavia.app.poi

import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import com.soltavia.Steps
import com.soltavia.TestBackEnd
import com.soltavia.app.poi.adapter.PointOfInterestListAdapter
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.poi.Poi
import com.soltavia.core.recycleview.item.HeaderItem
import com.soltavia.core.recycleview.item.MapItem
import com.soltavia.core.recycleview.item.TextItem
import device.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PointOfInterestTest {

    @Test
    fun pointsOfInterestAreListedByNameAndTheirAddressOpensAMapAppWhenThereIsOne() {
        Steps.startWithCongressData()
        Steps.openMenu("Points of Interest")
        val list = Steps.list()
        // Ids instead of names make the grouping plain: headers H, R and T, each followed by one
        // entry.
        val rows = (list.adapter as PointOfInterestListAdapter).list.map { if (it is HeaderItem) it.title else (it as Poi).poiId }
        assertEquals(listOf("H", "poi-2", "R", "poi-1", "T", "poi-3"), rows)

        // Row 3 is poi-1, the Riverside Hotel, under header R.
        Device.tapRow(3)
        assertTrue(Device.top() is PointOfInterestDetailActivity)
        val detail = Device.top().findViewById<ListView>(R.id.poi_detail_list)
        // Rows become text by type; the map item turns into "name: address latitude,longitude",
        // where the address ends in a newline before the space.
        val detailRows = (0 until detail.adapter.count).map {
            when (val item = detail.adapter.getItem(it)) {
                is Poi -> item.name
                is HeaderItem -> item.title
                is TextItem -> item.text
                else -> (item as MapItem).let { map -> "${map.name}: ${map.address} ${map.latitude},${map.longitude}" }
            }
        }
        assertEquals(
            listOf("Riverside Hotel", "NAME", "Riverside Hotel", "DESCRIPTION", "Congress hotel, a five-minute walk from the venue.",
                "ADDRESS", "Riverside Hotel: 12 Quay Street\nWH1 4QP Westhaven\nUnited Kingdom\n 51.5072,-0.1276"),
            detailRows
        )
        assertTrue(TestBackEnd.log.contains("statistic model=poi modelId=poi-1"))

        val opened = Device.started.size
        Device.tapRow(6)
        // Without a map app, tapping the address at row 6 starts nothing.
        assertEquals(opened, Device.started.size)
        Steps.installMapApp()
        Device.tapRow(6)
        assertEquals("com.google.android.apps.maps", Device.started.last().`package`)
        // With coordinates, the geo query carries latitude,longitude and the name in brackets, not
        // the address text as on the exhibitor detail.
        assertEquals("geo:0,0?q=51.5072,-0.1276(Riverside Hotel)", Device.started.last().dataString)
    }

    @Test
    fun theListLeftBeforeTheDataCameLetsARefreshOnAnotherScreenFinish() {
        TestBackEnd.start()
        Device.launch()
        ShadowDialog.getLatestDialog()?.dismiss()
        Steps.openMenu("Points of Interest")
        assertEquals(View.VISIBLE, Device.top().findViewById<LinearLayout>(R.id.empty).visibility)

        Steps.openMenu("Home")
        Device.pullToRefresh()
        Steps.openMenu("Points of Interest")
        // The empty view is gone once the list is opened after the refresh.
        assertEquals(View.GONE, Device.top().findViewById<LinearLayout>(R.id.empty).visibility)
        assertTrue(Device.texts().contains("Harbour View Inn"))
    }
}
