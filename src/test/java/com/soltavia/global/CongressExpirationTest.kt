/*
 * Checks that CongressExpiration reports the congress as no longer available when the test runs.
 */
package com.soltavia.global

import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CongressExpirationTest {

    @Test
    fun congressThatEndedOnFirstOfJuneIsNoLongerAvailable() {
        assertFalse(CongressExpiration.isCongressAvailable())
    }
}
