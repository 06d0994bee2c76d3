/*
 * Drives the speaker screens in Robolectric on the congress data loaded by Steps: the list grouped
 * under letter headers, then a speaker's detail with its chair sessions, speeches and posters, and
 * the screens those rows open. Both tests read the shown list through rows(), which flattens
 * either adapter's items to one string each, so every expected list names headers and ids in
 * display order. Native graphics mode makes Robolectric back bitmaps with real pixels, which the
 * photo check on the first speaker row works with.
 */
package com.soltavia.app.speaker

import android.widget.ImageView
import com.soltavia.Steps
import com.soltavia.TestBackEnd
import com.soltavia.app.poster.detail.PosterDetailFragment
import com.soltavia.app.session.detail.SessionDetailFragment
import com.soltavia.app.session.speech.SpeechDetailFragment
import com.soltavia.app.speaker.adapter.SpeakerDetailAdapter
import com.soltavia.app.speaker.adapter.SpeakerListAdapter
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.poster.Poster
import com.soltavia.core.persistence.entity.session.Session
import com.soltavia.core.persistence.entity.session.Speech
import com.soltavia.core.persistence.entity.speaker.Speaker
import com.soltavia.core.recycleview.item.HeaderItem
import device.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SpeakerTest {

    /**
     * Whichever adapter the current list holds, list or detail, each item becomes one string: a
     * header's title, or the id of a speaker, session, speech or poster; any other item type fails
     * the cast to Poster.
     */
    private fun rows() = when (val adapter = Steps.list().adapter) {
        is SpeakerListAdapter -> adapter.list
        else -> (adapter as SpeakerDetailAdapter).list
    }.map {
        when (it) {
            is HeaderItem -> it.title
            is Speaker -> it.speakerId
            is Session -> it.sessionId
            is Speech -> it.speechId
            else -> (it as Poster).posterId
        }
    }

    private fun back() {
        Device.top().onBackPressed()
        Device.settle(500)
    }

    @Test
    fun speakersAreListedByLastNameAndOpenTheirChairSessionsSpeechesAndPosters() {
        Steps.startWithCongressData()
        Steps.openMenu("Speakers")

        // Each letter header precedes its speakers, so Hart (speaker-1) under H comes first and
        // Novak (speaker-3) sits under N; the "Dr" before Hart's name does not move her.
        assertEquals(listOf("H", "speaker-1", "N", "speaker-3", "O", "speaker-4", "S", "speaker-5", "W", "speaker-2"), rows())
        // Adapter position 1 is the first speaker row, just after the H header; settle is given up
        // to 3000 ms and the image condition before the assertion checks it.
        val image = Steps.list().findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ImageView>(R.id.list_item_speaker_drawable)
        Device.settle(3000) { Steps.showsServerImage(image, "speaker-1.png") }
        assertTrue(Steps.showsServerImage(image, "speaker-1.png"))

        Device.tap("Clara Novak")
        // The same rows must come back after rotation, so the detail has to survive being
        // recreated; opening it also logs a statistic hit on the test back end.
        assertEquals(listOf("speaker-3", "CHAIR", "ses-4", "SPEECHES", "speech-2", "speech-4", "speech-5", "POSTERS", "p1"), rows())
        assertTrue(TestBackEnd.log.contains("statistic model=speaker modelId=speaker-3"))
        Steps.rotate()
        assertEquals(listOf("speaker-3", "CHAIR", "ses-4", "SPEECHES", "speech-2", "speech-4", "speech-5", "POSTERS", "p1"), rows())

        Device.tap("Research Highlights")
        assertTrue(Steps.shownFragment() is SessionDetailFragment)
        back()
        // In the rows above, position 5 is speech-4 and position 8 is p1, so these taps open a
        // speech and then a poster.
        Device.tapRow(5)
        assertTrue(Steps.shownFragment() is SpeechDetailFragment)
        back()
        Device.tapRow(8)
        assertTrue(Steps.shownFragment() is PosterDetailFragment)
    }

    @Test
    fun aSpeakersDetailShowsOnlyTheSectionsThatHaveEntries() {
        Steps.startWithCongressData()
        Steps.openMenu("Speakers")

        Device.tap("Mina Sato")
        // Sato chairs nothing, so no CHAIR header appears; Hart below has no posters, so her list
        // has no POSTERS header.
        assertEquals(listOf("speaker-5", "SPEECHES", "speech-5", "speech-6", "POSTERS", "p2"), rows())
        back()
        Device.tap("Dr Amelia Hart")
        assertEquals(listOf("speaker-1", "CHAIR", "ses-1", "ses-4", "SPEECHES", "speech-1"), rows())
    }
}
