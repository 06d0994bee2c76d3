/*
 * Opens the search menu action and types queries into the SearchView. Matches are found among
 * news, posters, sessions and speakers regardless of case, and a result opens its detail. While
 * searching, the toolbar title is hidden and a blank query shows the empty view; leaving search
 * brings the title back.
 */
package com.soltavia.app.search

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.soltavia.Steps
import com.soltavia.app.speaker.SpeakerDetailFragment
import com.soltavia.congress.R
import device.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    private fun type(query: String) {
        // With submit false, only the query text changes, and the 300 ms settle lets the results
        // follow.
        Device.find(SearchView::class.java)!!.setQuery(query, false)
        Device.settle(300)
    }


    @Test
    fun searchFindsSpeakersSessionsNewsAndPostersAndOpensAResult() {
        Steps.startWithCongressData()
        shadowOf(Device.top()).clickMenuItem(R.id.action_search)
        Device.settle(500)
        val title = Device.top().findViewById<TextView>(R.id.toolbar_title)
        assertEquals(View.GONE, title.visibility)
        assertEquals(View.VISIBLE, Device.top().findViewById<View>(android.R.id.empty).visibility)

        type("HALL B")
        assertTrue(Device.texts().contains("Poster session moved to Hall B"))
        // "p02" matches a poster by its number, not by its title.
        type("p02")
        assertTrue(Device.texts().contains("Sleep Quality and Recovery Time"))
        type("workshop")
        assertTrue(Device.texts().contains("Imaging Workshop"))
        // "novak clara" finds "Clara Novak", so the words match in either order.
        type("novak clara")
        assertTrue(Device.texts().contains("Clara Novak"))

        Device.tap("Clara Novak")
        assertTrue(Steps.shownFragment() is SpeakerDetailFragment)
        Device.back()
        type("")
        assertEquals(View.VISIBLE, Device.top().findViewById<View>(android.R.id.empty).visibility)
        Device.back()
        assertEquals(View.VISIBLE, title.visibility)
    }
}
