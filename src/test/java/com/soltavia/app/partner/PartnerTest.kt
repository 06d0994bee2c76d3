/*
 * Checks the partner list under its category headers in the expected order, and that tapping a
 * partner logs its statistic and opens its address.
 */
package com.soltavia.app.partner

import android.content.Intent
import com.soltavia.Steps
import com.soltavia.TestBackEnd
import com.soltavia.app.partner.adapter.PartnerListAdapter
import com.soltavia.core.persistence.entity.partner.Partner
import com.soltavia.core.recycleview.item.HeaderItem
import device.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PartnerTest {

    @Test
    fun partnersAreListedUnderTheirCategoriesAndOpenTheirLink() {
        Steps.startWithCongressData()
        Steps.openMenu("Partners")

        val list = Steps.list()
        // Headers give their title and partners their name; any other item fails the cast.
        val rows = (list.adapter as PartnerListAdapter).list.map { if (it is HeaderItem) it.title else (it as Partner).name }
        assertEquals(
            listOf("MEDIA PARTNERS", "Health Science Radio", "Medical Review Weekly",
                "SCIENTIFIC SOCIETIES", "Regional Heart Association", "Society for Clinical Imaging"),
            rows
        )

        // Row 2 is Medical Review Weekly, whose id is partner-3, so the statistic and the opened
        // link both refer to it.
        Device.tapRow(2)
        assertTrue(TestBackEnd.log.contains("statistic model=partner modelId=partner-3"))
        assertEquals(Intent.ACTION_VIEW, Device.started.last().action)
        assertEquals("https://medical-review.example.com/", Device.started.last().dataString)
    }
}
