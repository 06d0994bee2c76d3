/*
 * Checks the Rooms screen. Rooms are listed by name with their floor and session count. Tapping
 * one shows its sessions under day headers, logs a room statistic on the backend, and keeps the
 * same rows after rotation.
 */
package com.soltavia.app.room

import com.soltavia.Steps
import com.soltavia.TestBackEnd
import device.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoomTest {

    @Test
    fun roomsAreListedByNameAndOpenTheRoomWithItsSessionsUnderTheirDays() {
        Steps.startWithCongressData()
        Steps.openMenu("Rooms")

        assertEquals(
            listOf("Hall A | Ground Floor | 3 sessions", "Hall B | Ground Floor | 2 sessions",
                "Seminar Room 1 | First Floor | 1 sessions"),
            Steps.rows()
        )

        Device.tap("Hall A")

        // Research Highlights is listed for Hall A although it also uses Hall B, so its row names
        // both halls.
        val hallA = listOf("Hall A",
            "MONDAY, JUN 01", "Opening Plenary | 09:00 - 10:30 | Hall A",
            "TUESDAY, JUN 02", "Research Highlights | 09:00 - 10:30 | Hall A, Hall B",
            "Poster Walk and Closing | 13:00 - 14:30 | Hall A")
        assertEquals(hallA, Steps.rows())
        assertTrue(TestBackEnd.log.contains("statistic model=room modelId=room-1"))

        Steps.rotate()
        assertEquals(hallA, Steps.rows())
    }
}
