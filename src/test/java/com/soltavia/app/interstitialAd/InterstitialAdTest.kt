/*
 * Checks the interstitial ad shown when the app comes back to the foreground: its colour, its
 * countdown then close button, the stored time of its last showing, that it does not show again at
 * once, and that an auto-closing ad closes itself.
 */
package com.soltavia.app.interstitialAd

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import com.soltavia.Steps
import com.soltavia.activity.MainActivity
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.interstitialAd.InterstitialAd
import device.Device
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class InterstitialAdTest {

    /** Starts the app with the congress's ad due, then leaves it and comes back, so the ad shows. */
    private fun returnWithTheAdDue(autoClose: Boolean) {
        // Setting lastShow to the epoch makes the ad due whatever its frequency, and autoClose
        // decides how it ends.
        Steps.startWithCongressData()
        Realm.getDefaultInstance().executeTransaction {
            val ad = it.where(InterstitialAd::class.java).findFirst()!!
            ad.lastShow = Date(0)
            ad.autoClose = autoClose
        }
        Device.leaveAndReturn()
        Device.settle(3000) { Device.top() is InterstitialAdActivity }
    }

    /**
     * Counts the started intents aimed at the ad activity over the whole test, so a second showing
     * would make it 2.
     */
    private fun adsShown() = Device.started.count { it.component?.className == InterstitialAdActivity::class.java.name }

    @Test
    fun aDueAdIsShownWithItsCountdownThenItsCloseButtonAndNotAgainBeforeItsFrequency() {
        returnWithTheAdDue(autoClose = false)
        val ad = Device.top()
        assertTrue(ad is InterstitialAdActivity)
        assertEquals(Color.parseColor("#336699"), (ad.findViewById<ImageView>(R.id.advertisement_image).background as ColorDrawable).color)
        assertEquals(View.GONE, ad.findViewById<View>(R.id.close_button).visibility)
        // Showing the ad stamps lastShow with the current time; being under a minute old shows it
        // was just written.
        assertTrue(Date().time - Realm.getDefaultInstance().where(InterstitialAd::class.java).findFirst()!!.lastShow.time < 60_000)

        // The close button stays hidden while the countdown runs; up to 4000 ms are allowed for it
        // to appear, by which time the countdown is hidden.
        Device.settle(4000) { ad.findViewById<View>(R.id.close_button).visibility == View.VISIBLE }
        assertEquals(View.GONE, ad.findViewById<View>(R.id.timer_countdown).visibility)
        Device.tap("Close")
        assertTrue(Device.top() is MainActivity)

        Device.leaveAndReturn()
        Device.settle(1000)
        // With lastShow now recent, returning again shows no second ad.
        assertEquals(1, adsShown())
    }

    @Test
    fun anAutoClosingAdClosesItselfAfterItsDuration() {
        returnWithTheAdDue(autoClose = true)
        assertTrue(Device.top() is InterstitialAdActivity)
        Device.settle(5000) { Device.top() is MainActivity }
        assertTrue(Device.top() is MainActivity)
    }
}
