/*
 * Taps favourite stars on session rows, speech rows and detail headers. The star's drawable, the
 * Favourites menu badge and the Favourites list must stay in step. star() scrolls first so the
 * row's view holder exists, and starred() checks which drawable resource the star was created
 * from.
 */
package com.soltavia.app.session

import android.widget.ImageButton
import com.soltavia.Steps
import com.soltavia.congress.R
import device.Device
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FavoriteStarTest {

    /** The star of the list row at [position]. */
    private fun star(position: Int): ImageButton {
        val list = Steps.list()
        list.scrollToPosition(position)
        Device.settle(50)
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which the
        // scroll and settle above avoid.
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.add_remove_favorite)
    }

    private fun tapStar(position: Int) {
        star(position).performClick()
        Device.settle(300)
    }

    private fun starred(position: Int) = shadowOf(star(position).drawable).createdFromResId == R.drawable.ic_star_selected

    /**
     * The badge reads null when there are no favourites, not "0".
     */
    private fun badge() = Steps.badges("Favourites").single()

    @Test
    fun starsOnSessionAndSpeechRowsAndHeadersWriteTheFavouriteAndTheFavouritesListAndBadgeFollow() {
        Steps.startWithCongressData()
        Steps.openMenu("Sessions")
        assertEquals(null, badge())

        // the session's row in the programme, then its detail's header
        tapStar(1)
        // Row 1 is the first session, under the 09:00 time header at row 0.
        assertEquals(true to "1", starred(1) to badge())
        Device.tap("Opening Plenary")
        // Row 0 of the detail is its header, whose star shows the same favourite as the list row.
        assertEquals(true, starred(0))
        tapStar(0)
        assertEquals(false to null, starred(0) to badge())
        tapStar(0)
        assertEquals(true to "1", starred(0) to badge())

        // a speech's row in the session detail, then its detail's header
        val speech = Steps.rows().indexOfFirst { it.startsWith("Care Pathways After Discharge") }
        tapStar(speech)
        assertEquals(true to "2", starred(speech) to badge())
        // Same check on the speech's own detail header, where the badge moves between 2 and 1.
        Steps.tapInList("Care Pathways After Discharge")
        assertEquals(true, starred(0))
        tapStar(0)
        assertEquals(false to "1", starred(0) to badge())
        tapStar(0)
        assertEquals(true to "2", starred(0) to badge())

        Steps.openMenu("Favourites")
        assertEquals(
            listOf("SESSIONS", "Opening Plenary | JUN 01 | 09:00 - 10:30 | Hall A",
                "SPEECHES", "Care Pathways After Discharge | JUN 01 | 09:50 - 10:30 | Hall A"),
            Steps.rows()
        )
        // Unstarring the session in the Favourites list removes its row and its SESSIONS header,
        // and the badge drops to 1.
        tapStar(1)
        assertEquals(listOf("SPEECHES", "Care Pathways After Discharge | JUN 01 | 09:50 - 10:30 | Hall A"), Steps.rows())
        assertEquals("1", badge())
    }
}
