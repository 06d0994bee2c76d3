/*
 * Hands push messages straight to the app's messaging service and checks what the user sees: a
 * news message shows a banner that opens that news, and a test message shows a Test banner. A
 * launch intent carrying a newsId opens the news directly. The third test reads what start-up
 * stored in shared preferences for the push token and checks the back end's log.
 */
package com.soltavia.core.firebase

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.soltavia.Steps
import com.soltavia.TestBackEnd
import com.soltavia.app.news.NewsDetailActivity
import device.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushTest {

    /**
     * Each pair becomes a string entry of the message's data; a fresh service is created for every
     * message, and settle(300) follows so the banner can be shown before the checks.
     */
    private fun receive(vararg data: Pair<String, String>) {
        val service = Robolectric.buildService(PushNotificationListenerService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } }))
        Device.settle(300)
    }

    @Test
    fun aNewsMessageShowsItsBannerWhichOpensTheNewsAndATestMessageItsOwn() {
        Steps.startWithCongressData()

        receive("newsId" to "news-2", "title" to "Poster session moved to Hall B")
        assertTrue(Device.texts().containsAll(listOf("News", "Poster session moved to Hall B")))
        Device.tap("Poster session moved to Hall B")
        assertTrue(Device.top() is NewsDetailActivity)
        assertEquals("news-2", Device.top().intent.getStringExtra("NEWS_ID"))

        Device.back()
        receive("test" to "1", "title" to "Hello")
        assertTrue(Device.texts().containsAll(listOf("Test", "Hello")))
        // one without a title
        receive("test" to "1")
        assertTrue(Device.texts().contains("Test"))
        // The banner for a message without a title must not keep the previous message's "Hello".
        assertFalse(Device.texts().contains("Hello"))
    }

    @Test
    fun openingTheAppFromANotificationOpensItsNews() {
        Steps.startWithCongressData()

        // The launch extra uses the key newsId, as in a push payload, while the opened activity
        // carries it as NEWS_ID, as the first test asserts.
        Device.launch(Intent(Intent.ACTION_MAIN).putExtra("newsId", "news-1"))

        assertTrue(Device.top() is NewsDetailActivity)
        assertTrue(Device.texts().contains("Welcome to the congress"))
    }

    @Test
    fun theTokenIsStoredOnResumeAndNotSentAfterTheCongress() {
        Steps.startWithCongressData()

        val prefs = Device.top().getSharedPreferences("com.soltavia.sginf", Context.MODE_PRIVATE)
        assertNotNull(prefs.getString("registration_id", null))
        // A registration id and app version 3 are stored, yet isTokenSent is false, no UUID
        // preference exists and the back end never logged a push-notification request.
        assertEquals(3, prefs.getInt("appVersion", 0))
        assertFalse(prefs.getBoolean("isTokenSent", true))
        assertNull(Device.top().getSharedPreferences("UUID", Context.MODE_PRIVATE).getString("UUID", null))
        assertTrue(TestBackEnd.log.none { it.startsWith("push-notification") })
    }
}
