/*
 * Checks the Favourites screen: empty at first, then filled by starring one record of each kind
 * directly in Realm and shown under section headers in a fixed order. It then unstars the speaker
 * from its row and opens a session and an exhibitor from the list.
 */
package com.soltavia.app.favorite

import android.view.View
import android.widget.ImageButton
import com.soltavia.Steps
import com.soltavia.app.exhibitor.ExhibitorDetailActivity
import com.soltavia.app.session.detail.SessionDetailFragment
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.exhibitor.Exhibitor
import com.soltavia.core.persistence.entity.poi.Poi
import com.soltavia.core.persistence.entity.poster.Poster
import com.soltavia.core.persistence.entity.session.Session
import com.soltavia.core.persistence.entity.session.Speech
import com.soltavia.core.persistence.entity.speaker.Speaker
import device.Device
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FavoriteTest {

    @Test
    fun favouritesAreListedBySectionFollowTheStarsAndOpenTheirDetails() {
        Steps.startWithCongressData()
        Steps.openMenu("Favourites")
        assertEquals(View.VISIBLE, Device.top().findViewById<View>(R.id.empty).visibility)

        // Flags are set in one Realm transaction rather than through the UI, so the list must pick
        // up database changes by itself; the settle gives it time to refresh.
        Realm.getDefaultInstance().executeTransaction {
            it.where(Speaker::class.java).equalTo("speakerId", "speaker-1").findFirst()!!.favorite = true
            it.where(Session::class.java).equalTo("sessionId", "ses-2").findFirst()!!.favorite = true
            it.where(Speech::class.java).equalTo("speechId", "speech-1").findFirst()!!.favorite = true
            it.where(Exhibitor::class.java).equalTo("exhibitorId", "exhibitor-1").findFirst()!!.favorite = true
            it.where(Poi::class.java).equalTo("poiId", "poi-1").findFirst()!!.favorite = true
            it.where(Poster::class.java).equalTo("posterId", "p1").findFirst()!!.favorite = true
        }
        Device.settle(300)
        val texts = Device.texts()
        val headers = listOf("SPEAKERS", "SESSIONS", "SPEECHES", "EXHIBITORS", "POINTS OF INTEREST", "POSTERS")
        // Compares the positions of the headers that appear with the same positions sorted, so it
        // holds only if the present sections follow this header order; absent headers are skipped.
        assertEquals(headers.filter { it in texts }.map { texts.indexOf(it) }.sorted(), headers.filter { it in texts }.map { texts.indexOf(it) })
        assertTrue(texts.containsAll(listOf("SPEAKERS", "Dr Amelia Hart", "SESSIONS", "Imaging Workshop")))

        // un-starring the speaker on its row takes it out of the list
        val list = Steps.list()
        // Position 1 is the first row under the SPEAKERS header, the starred speaker.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ImageButton>(R.id.add_remove_favorite).performClick()
        Device.settle(300)
        assertTrue("Dr Amelia Hart" !in Device.texts())

        Device.tap("Imaging Workshop")
        val shown = Steps.shownFragment()
        assertTrue(shown is SessionDetailFragment)
        Device.back()
        // With the speaker removed, row 5 is the exhibitor's row.
        Device.tapRow(5)
        assertTrue(Device.top() is ExhibitorDetailActivity)
    }
}
