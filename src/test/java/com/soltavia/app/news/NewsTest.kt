/*
 * Checks the news list order, the unread bullets and the menu badge, and that opening an item
 * marks it read.
 */
package com.soltavia.app.news

import android.view.View
import android.widget.ImageView
import com.soltavia.Steps
import com.soltavia.congress.R
import device.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NewsTest {

    /**
     * Reads the unread bullet's visibility on each row currently laid out, in screen order.
     */
    private fun bullets(): List<Int> {
        val list = Steps.list()
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<ImageView>(R.id.bullet_unread).visibility }
    }

    @Test
    fun newsAreListedNewestFirstAndOpeningOneMarksItRead() {
        Steps.startWithCongressData()
        Steps.openMenu("News")
        val texts = Device.texts()
        assertTrue(texts.indexOf("Poster session moved to Hall B") < texts.indexOf("Welcome to the congress"))
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), bullets())
        assertEquals("2", Steps.badges("News").single())

        Device.tap("Welcome to the congress")
        assertTrue(Device.top() is NewsDetailActivity)
        assertTrue(Device.texts().contains("The programme is now online. Mark your favourite sessions and see you in Westhaven!"))

        Device.back()
        // The welcome item is the second row, so only its bullet hides and the badge falls from 2
        // to 1.
        assertEquals(listOf(View.VISIBLE, View.GONE), bullets())
        assertEquals("1", Steps.badges("News").single())
    }
}
