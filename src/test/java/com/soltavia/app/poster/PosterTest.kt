/*
 * Checks the E-Posters screens. The list groups posters under category headers and drops the
 * header when only one category is left. An empty store shows the empty view until a pull to
 * refresh loads data. The detail shows its rows, server image, favourite toggle and linked speech.
 * rows() turns whichever adapter Steps.list() holds into strings, so each screen's content
 * compares as one list.
 */
package com.soltavia.app.poster

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import com.soltavia.Steps
import com.soltavia.TestBackEnd
import com.soltavia.app.poster.detail.PosterDetailFragment
import com.soltavia.app.poster.detail.adapter.PosterDetailAdapter
import com.soltavia.app.poster.detail.adapter.item.PosterDetailInfoButtonItem
import com.soltavia.app.poster.detail.adapter.item.PosterDetailNumberStarItem
import com.soltavia.app.poster.list.adapter.PosterListAdapter
import com.soltavia.app.session.speech.SpeechDetailFragment
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.poster.Poster
import com.soltavia.core.persistence.entity.poster.PosterCategory
import com.soltavia.core.persistence.entity.session.Speech
import com.soltavia.core.recycleview.item.HeaderItem
import com.soltavia.core.recycleview.item.TextItem
import device.Device
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PosterTest {

    /**
     * Reads the list adapter or the detail adapter, whichever is shown. Any other adapter fails
     * the cast.
     */
    private fun rows() = when (val adapter = Steps.list().adapter) {
        is PosterListAdapter -> adapter.list
        else -> (adapter as PosterDetailAdapter).list
    }.map {
        // Headers map to their title, posters to their id, and the number/star and info items to
        // fixed words. Text items map to their text, and anything else must be a Speech, shown by
        // its id; another type throws ClassCastException.
        when (it) {
            is HeaderItem -> it.title
            is Poster -> it.posterId
            is PosterDetailNumberStarItem -> "number"
            is PosterDetailInfoButtonItem -> "info"
            is TextItem -> it.text
            else -> (it as Speech).speechId
        }
    }

    @Test
    fun ePostersAreListedUnderTheirCategoriesInSortOrderByTitleAndOpenTheirDetail() {
        Steps.startWithCongressData()
        Steps.openMenu("E-Posters")

        // Inside CLINICAL RESEARCH, "Sleep Quality and Recovery Time" (p2) sorts before "Wearable
        // Sensors After Heart Surgery" (p1) by title.
        assertEquals(listOf("BASIC SCIENCE", "p3", "CLINICAL RESEARCH", "p2", "p1"), rows())
        Device.tap("Sleep Quality and Recovery Time")
        assertTrue(Steps.shownFragment() is PosterDetailFragment)
        // The detail's first row is the poster itself.
        assertEquals("p2", rows().first())
    }

    @Test
    fun theEmptyViewShowsWithoutPostersAndOneCategoryHasNoHeader() {
        TestBackEnd.start()
        Device.launch()
        // Dismisses whatever dialog the launch opened, if any, so the menu can be reached.
        ShadowDialog.getLatestDialog()?.dismiss()
        Steps.openMenu("E-Posters")
        assertEquals(View.VISIBLE, Device.top().findViewById<LinearLayout>(android.R.id.empty).visibility)
        assertTrue(Device.texts().contains("No posters yet"))

        Device.pullToRefresh()
        // Once the pull has loaded posters, the empty view is gone.
        assertEquals(View.GONE, Device.top().findViewById<LinearLayout>(android.R.id.empty).visibility)
        // Moves p3 into postcat-1 so that all three posters share one category. The list must then
        // show no header at all.
        Realm.getDefaultInstance().executeTransaction { realm ->
            realm.where(Poster::class.java).equalTo("posterId", "p3").findFirst()!!.posterCategory =
                realm.where(PosterCategory::class.java).equalTo("posterCategoryId", "postcat-1").findFirst()
        }
        // Gives the list time to follow the database change.
        Device.settle(300)
        assertEquals(listOf("p3", "p2", "p1"), rows())
    }

    @Test
    fun thePosterDetailShowsHeaderNumberWithStarCategoryAbstractAndSpeech() {
        Steps.startWithCongressData()
        Steps.openMenu("E-Posters")
        Device.tapRow(4)

        // In order: the poster row, the number/star and info items, the abstract with its text,
        // and the linked speech.
        val p1 = listOf("p1", "number", "info", "ABSTRACT", "Twelve-month follow-up of 80 patients wearing a chest sensor.",
            "SPEECH", "speech-4")
        assertEquals(p1, rows())
        Steps.rotate()
        assertEquals(p1, rows())
        val image = Device.top().findViewById<ImageView>(R.id.poster_image)
        // Waits up to 3000 ms for the image from the server to load.
        Device.settle(3000) { Steps.showsServerImage(image, "poster-p1.png") }
        assertTrue(Steps.showsServerImage(image, "poster-p1.png"))
        // Info values are shown with two leading spaces, and the match is exact.
        assertTrue(Device.texts().containsAll(listOf("Wearable Sensors After Heart Surgery", "  C. Novak, A. Hart", "  P01")))

        // The favourite toggle writes straight to the stored poster.
        Device.top().findViewById<ImageButton>(R.id.toggle_favorite).performClick()
        assertTrue(Realm.getDefaultInstance().where(Poster::class.java).equalTo("posterId", "p1").findFirst()!!.favorite)
        // Scrolls to position 2 so the info row is bound before its language and category texts
        // are read.
        Steps.list().scrollToPosition(2)
        Device.settle(100)
        assertTrue(Device.texts().containsAll(listOf("  en", "  Clinical Research")))

        // Row 6 is speech-4, the seventh entry of the p1 list above.
        Device.tapRow(6)
        assertTrue(Steps.shownFragment() is SpeechDetailFragment)
        assertTrue(Device.texts().contains("Wearable Sensors in Follow-up Care"))

        // a poster without abstract and speech
        Device.top().onBackPressed()
        Device.top().onBackPressed()
        Device.settle(500)
        // Row 1 of the list is p3 under BASIC SCIENCE, which has neither abstract nor speech, so
        // only three rows remain.
        Device.tapRow(1)
        assertEquals(listOf("p3", "number", "info"), rows())
    }
}
