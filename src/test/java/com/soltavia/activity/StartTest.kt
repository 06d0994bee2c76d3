/*
 * Launches the app and checks what a first start shows: the main activity, the drawer's menu
 * entries in order, the home screen in the fragment container and the expired-app notice, with
 * crash reporting left off.
 */
package com.soltavia.activity

import com.mikepenz.materialdrawer.model.interfaces.Nameable
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import com.soltavia.app.home.HomeFragment
import com.soltavia.congress.R
import device.Device
import io.sentry.Sentry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launchOpensMainActivityWithTheMenuTheHomeScreenAndTheExpiredNotice() {
        val activity = Device.launch()

        assertTrue(activity is MainActivity)
        val slider = activity.findViewById<MaterialDrawerSliderView>(R.id.slider)
        // Each drawer item is cast to Nameable and its name read as text, so a drawer item that is
        // not Nameable would fail this cast.
        val names = slider.itemAdapter.adapterItems.map { (it as Nameable).name?.textString.toString() }
        assertEquals(
            listOf("Home", "News", "Speakers", "Sessions", "Favourites", "Maps", "Rooms", "Points of Interest",
                "Exhibitors", "Partners", "Sponsors", "Feedback", "Polls", "E-Posters", "Info"),
            names
        )
        assertTrue((activity as MainActivity).supportFragmentManager.findFragmentById(R.id.fragment_container) is HomeFragment)
        // The notice is found by its title among all texts shown on screen.
        assertTrue(Device.texts().contains(activity.getString(R.string.alert_app_expired_title)))
        // crash reporting was set up with the manifest's empty DSN: it sends nothing
        assertFalse(Sentry.isEnabled())
    }
}
