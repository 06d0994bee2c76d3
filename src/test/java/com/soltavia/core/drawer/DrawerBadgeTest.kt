/*
 * Checks the drawer's badge counts for News, Favourites, Feedback and Polls against the loaded
 * congress data, then changes that data in one Realm transaction and expects the badges to follow
 * after a short settle.
 */
package com.soltavia.core.drawer

import com.soltavia.Steps
import com.soltavia.core.persistence.entity.news.News
import com.soltavia.core.persistence.entity.poll.Poll
import com.soltavia.core.persistence.entity.session.Speech
import com.soltavia.core.persistence.entity.speaker.Speaker
import device.Device
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DrawerBadgeTest {

    private fun badges() = Steps.badges("News", "Favourites", "Feedback", "Polls")

    @Test
    fun badgesCountUnreadNewsFavouritesAndOpenFormsAndFollowChanges() {
        Steps.startWithCongressData()
        // A null entry means no badge; Favourites has none while nothing is marked favourite.
        assertEquals(listOf("2", null, "2", "2"), badges())

        val realm = Realm.getDefaultInstance()
        realm.executeTransaction {
            it.where(News::class.java).findAll().forEach { news -> news.read = true }
            it.where(Speaker::class.java).equalTo("speakerId", "speaker-1").findFirst()!!.favorite = true
            it.where(Speech::class.java).equalTo("speechId", "speech-1").findFirst()!!.favorite = true
            it.where(Poll::class.java).equalTo("pollId", "poll-1").findFirst()!!.submitted = true
        }
        Device.settle(300)

        // All news read clears News, one speaker plus one speech make Favourites 2, and one
        // submitted poll takes Polls from 2 to 1.
        assertEquals(listOf(null, "2", "2", "1"), badges())
        assertNull(Steps.badges("Home").single())
    }
}
