/*
 * Drives the exhibitor screens through the UI: the list grouped by first letter, the detail
 * activity's rows, and its logo, favourite, statistic, website, share, map and phone actions.
 * Tests reach a detail through openExhibitor or the same steps inline, and detailRows reads the
 * detail back as text so a whole screen compares as one list. Intents the app fires are checked
 * through Device.started, whose last entry is the most recent one.
 */
package com.soltavia.app.exhibitor

import android.app.Activity
import android.content.Intent
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import com.soltavia.Steps
import com.soltavia.TestBackEnd
import com.soltavia.app.exhibitor.adapter.ExhibitorListAdapter
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.exhibitor.Exhibitor
import com.soltavia.core.recycleview.item.HeaderItem
import com.soltavia.core.recycleview.item.InfoItem
import com.soltavia.core.recycleview.item.TextItem
import device.Device
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExhibitorTest {

    /**
     * Each row becomes a string by item type: the exhibitor gives its name, headers their title,
     * info rows "name: info", and any other row is cast to TextItem, so a new row type fails the
     * cast here.
     */
    private fun detailRows(): List<String> {
        val list = Device.top().findViewById<ListView>(R.id.exhibitor_detail_list)
        return (0 until list.adapter.count).map {
            when (val item = list.adapter.getItem(it)) {
                is Exhibitor -> item.name
                is HeaderItem -> item.title
                is InfoItem -> "${item.name}: ${item.info}"
                else -> (item as TextItem).text
            }
        }
    }

    private fun openExhibitor(name: String) {
        Steps.startWithCongressData()
        Steps.openMenu("Exhibitors")
        Device.tap(name)
    }

    @Test
    fun exhibitorsAreListedByNameAndOpenTheirDetailWithLogoFavouriteWebsiteAndShare() {
        Steps.startWithCongressData()
        Steps.openMenu("Exhibitors")
        val list = Steps.list()
        // Ids are compared instead of names, so the expected list shows the grouping plainly:
        // headers B, M and O, each followed by one exhibitor.
        val rows = (list.adapter as ExhibitorListAdapter).list.map { if (it is HeaderItem) it.title else (it as Exhibitor).exhibitorId }
        assertEquals(listOf("B", "exhibitor-3", "M", "exhibitor-2", "O", "exhibitor-1"), rows)

        Device.tap("Oakridge Surgical")
        val detail = Device.top()
        assertTrue(detail is ExhibitorDetailActivity)
        assertEquals(
            listOf("Oakridge Surgical", "NAME", "Oakridge Surgical", "DETAILS",
                "Address: 7 Mill Road\nOK4 1AB Oakridge\nUnited Kingdom\n", "Website: https://oakridge-surgical.example.com/",
                "Phone: +44 20 5550 0101", "Location: Booth 12", "DESCRIPTION", "Surgical instruments and training kits."),
            detailRows()
        )
        val logo = detail.findViewById<ImageView>(R.id.list_item_exhibitor_drawable)
        // Allows up to 3000 ms for the logo served by the test back end to show before the check
        // below.
        Device.settle(3000) { Steps.showsServerImage(logo, "exhibitor-1.png") }
        assertTrue(Steps.showsServerImage(logo, "exhibitor-1.png"))
        assertTrue(TestBackEnd.log.contains("statistic model=exhibitor modelId=exhibitor-1"))
        detail.findViewById<ImageButton>(R.id.add_remove_favorite).performClick()
        // Starring writes through to the stored exhibitor, so the flag is read back from the
        // default Realm rather than from the button.
        assertTrue(Realm.getDefaultInstance().where(Exhibitor::class.java).equalTo("exhibitorId", "exhibitor-1").findFirst()!!.favorite)

        // Rows count from 0 (name, NAME, name, DETAILS, address, website), so row 5 is the
        // website, and tapping it fires a view intent for that address.
        Device.tapRow(5)
        assertEquals(Intent.ACTION_VIEW, Device.started.last().action)
        assertEquals("https://oakridge-surgical.example.com/", Device.started.last().dataString)

        shadowOf(detail).clickMenuItem(R.id.share_action)
        Device.settle(100)
        // Sharing goes through a chooser, so the send intent is the one wrapped in EXTRA_INTENT of
        // the last started intent.
        val share = Device.started.last().getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith(
            "Congress\nOakridge Surgical\nLocation: Booth 12\nWebsite: https://oakridge-surgical.example.com/\nPhone: +44 20 5550 0101\n\nDownload app: "))

        detail.finish()
        assertEquals(Activity.RESULT_OK, shadowOf(detail).resultCode)
    }

    @Test
    fun theAddressNeedsAMapAppAndThePhoneCallsOnlyAfterTheConfirmation() {
        openExhibitor("Oakridge Surgical")
        val opened = Device.started.size

        // Row 4 is the address; with no map app installed it only shows a toast, as the count
        // checked after the install confirms.
        Device.tapRow(4)
        assertEquals(Device.top().getString(R.string.no_map_application), ShadowToast.getTextOfLatestToast())
        Steps.installMapApp()
        Device.tapRow(4)
        assertEquals(opened + 1, Device.started.size)
        assertEquals("com.google.android.apps.maps", Device.started.last().`package`)
        // The address's spaces become %20 and its newlines %0A in the geo query.
        assertEquals("geo:0,0?q=7%20Mill%20Road%0AOK4%201AB%20Oakridge%0AUnited%20Kingdom%0A", Device.started.last().dataString)

        // Row 6 is the phone; a confirmation comes first, and "No" starts nothing, as the
        // unchanged count shows.
        Device.tapRow(6)
        Device.tap("No")
        assertEquals(opened + 1, Device.started.size)
        Device.tapRow(6)
        Device.tap("Yes")
        assertEquals(Intent.ACTION_CALL, Device.started.last().action)
        assertEquals("tel:+44 20 5550 0101", Device.started.last().dataString)

        // a device that cannot call
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        // With checkActivities on, the shadow application refuses intents that no activity
        // resolves, so the call fails and a toast starting with the cannot-call text appears.
        Device.tapRow(6)
        Device.tap("Yes")
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(Device.top().getString(R.string.cannot_make_phone_call)))
    }

    @Test
    fun anExhibitorShowsOnlyTheDetailsItHasAndTheyStayTappable() {
        // With a phone as its only detail, the DETAILS section holds one row and the phone sits at
        // row 4.
        openExhibitor("Brightwater Publishing")
        assertEquals(
            listOf("Brightwater Publishing", "NAME", "Brightwater Publishing", "DETAILS", "Phone: +44 20 5550 0199",
                "DESCRIPTION", "Textbooks and journals for clinicians."),
            detailRows()
        )
        Device.tapRow(4)
        Device.tap("Yes")
        assertEquals("tel:+44 20 5550 0199", Device.started.last().dataString)

        Device.top().finish()
        Device.settle(500)
        Device.tap("Meridian Lab Supplies")
        assertEquals(
            listOf("Meridian Lab Supplies", "NAME", "Meridian Lab Supplies", "DETAILS", "Address: 21 Harbour Way\nWesthaven\n",
                "Website: www.meridian-lab.example.com/", "Location: Booth 4"),
            detailRows()
        )
        Device.tapRow(5)
        assertEquals("http://www.meridian-lab.example.com/", Device.started.last().dataString)

        // an exhibitor no longer stored has nothing to share
        Device.top().startActivity(Intent(Device.top(), ExhibitorDetailActivity::class.java).putExtra("EXHIBITOR_ID", "exhibitor-gone"))
        Device.settle(500)
        shadowOf(Device.top()).clickMenuItem(R.id.share_action)
        Device.settle(100)
        // With no stored exhibitor the share action starts nothing, so the last started intent is
        // still the detail activity itself.
        assertEquals(ExhibitorDetailActivity::class.java.name, Device.started.last().component?.className)
    }
}
