/*
 * Exercises the congress download through the test back end: a pull to refresh on Home imports
 * speakers, sessions and links into Realm and shows them, a second download drops records the
 * server does not send yet keeps flags the app set, lists can be left while a refresh runs, and a
 * failed download leaves the store and the last-update time untouched. The server is started
 * before and again after each test, so one test's stopped server or swapped data folder does not
 * reach the next.
 */
package com.soltavia.core.network

import android.content.Context
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.soltavia.Steps
import com.soltavia.TestBackEnd
import com.soltavia.app.info.InfoFragment
import com.soltavia.core.network.WebService.Companion.ResultType
import com.soltavia.core.persistence.entity.link.Link
import com.soltavia.core.persistence.entity.news.News
import com.soltavia.core.persistence.entity.poster.Poster
import com.soltavia.core.persistence.entity.session.Session
import com.soltavia.core.persistence.entity.speaker.Speaker
import device.Device
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class DownloadTest {

    /**
     * A getter, so each read opens the default Realm on the calling thread.
     */
    private val realm get() = Realm.getDefaultInstance()
    /**
     * Time of the last completed import; 0 means none was recorded.
     */
    private val lastUpdate get() = Device.top().getSharedPreferences("com.soltavia.sginf", Context.MODE_PRIVATE)
        .getLong("lastDBUpdateDate", 0)

    @Before
    fun startServer() = TestBackEnd.start()

    @After
    fun restoreServer() = TestBackEnd.start()

    @Test
    fun pullToRefreshOnHomeImportsTheCongressWithItsLinksAndShowsIt() {
        Device.launch()
        Device.pullToRefresh()

        assertEquals(5, realm.where(Speaker::class.java).count())
        val session = realm.where(Session::class.java).equalTo("sessionId", "ses-1").findFirst()!!
        // Speech ids are sorted before comparing, so their stored order does not matter.
        assertEquals(listOf("speech-1", "speech-2"), session.speeches!!.map { it.speechId }.sorted())
        assertEquals("date-1", session.sessionDate!!.sessionDateId)
        assertEquals("Hall A", session.nameRooms)
        assertTrue(Device.texts().containsAll(listOf("QUICK LINKS", "Congress Website", "SPONSORS")))
        assertFalse(Device.find(SwipeRefreshLayout::class.java)!!.isRefreshing)
        assertTrue(lastUpdate > 0)
    }

    @Test
    fun aDownloadRemovesDeletedIdsAndKeepsWhatTheAppSetLocally() {
        Device.launch()
        Device.pullToRefresh()
        realm.executeTransaction {
            // Two records are added only locally and a favourite and a read flag are set, so the
            // second download shows both sides: the local-only records removed, the flags kept.
            it.createOrUpdateAllFromJson(News::class.java, """[{"newsId": "news-old", "title": "Old"}]""")
            it.createOrUpdateAllFromJson(Poster::class.java, """[{"posterId": "poster-old", "title": "Old"}]""")
            it.where(Speaker::class.java).equalTo("speakerId", "speaker-1").findFirst()!!.favorite = true
            it.where(News::class.java).equalTo("newsId", "news-1").findFirst()!!.read = true
        }

        Device.pullToRefresh()

        assertNull(realm.where(News::class.java).equalTo("newsId", "news-old").findFirst())
        assertNull(realm.where(Poster::class.java).equalTo("posterId", "poster-old").findFirst())
        assertTrue(realm.where(Speaker::class.java).equalTo("speakerId", "speaker-1").findFirst()!!.favorite)
        assertTrue(realm.where(News::class.java).equalTo("newsId", "news-1").findFirst()!!.read)
    }

    @Test
    fun aListCanBeLeftWhileItsRefreshStillRuns() {
        Steps.startWithCongressData()
        // Each screen starts a refresh and switches to Info while it runs, with 3000 ms given; the
        // test passes if leaving mid-refresh breaks none of them.
        for (name in listOf("Home", "Speakers", "Sponsors", "Partners", "E-Posters", "Favourites", "Maps", "Rooms",
                "Points of Interest", "Polls", "Feedback", "Sessions")) {
            Steps.openMenu(name)
            Device.pullToRefresh(3000) { Steps.openMenu("Info") }
        }
        // a day's list of sessions, inside the sessions screen
        Steps.openMenu("Sessions")
        // The sessions screen holds its day lists in a ViewPager, so the refresh layout searched
        // for is the one inside the pager.
        Device.pullToRefresh(3000, Device.find(SwipeRefreshLayout::class.java, Device.find(ViewPager::class.java)!!)!!) {
            Steps.openMenu("Info")
        }
        assertTrue(Steps.shownFragment() is InfoFragment)
    }

    @Test
    fun aFailedDownloadChangesNothing() {
        Device.launch()

        // the server unreachable
        TestBackEnd.stop()
        assertEquals(ResultType.FAILURE, download())

        // an index that lacks one of its lists: the import stops at it and nothing of it is kept
        val broken = Files.createTempDirectory("index").toFile()
        val index = File("stubs/host/backend/data/index.json").readText()
        // Only the key deletedLinks is renamed in a copy of the served index, written to a
        // temporary folder the server then serves.
        File(broken, "index.json").writeText(index.replace(""""deletedLinks"""", """"removedLinks""""))
        TestBackEnd.start(broken)
        assertEquals(ResultType.FAILURE, download())

        // Neither failed attempt left anything: no speakers, no links, and no last-update time.
        assertEquals(0, realm.where(Speaker::class.java).count())
        assertEquals(0, realm.where(Link::class.java).count())
        assertEquals(0, lastUpdate)
    }

    /**
     * Starts a download from the top activity and waits up to 5000 ms for its callback; null is
     * returned if no result arrived by then.
     */
    private fun download(): ResultType? {
        var result: ResultType? = null
        WebService(Device.top()).downloadData { result = it }
        Device.settle(5000) { result != null }
        return result
    }
}
