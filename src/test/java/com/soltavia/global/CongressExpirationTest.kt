package com.soltavia.global

import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// CongressApplication is not in the build yet (it needs the Realm stand-in)
@Config(application = android.app.Application::class)
class CongressExpirationTest {

    @Test
    fun congressThatEndedOnFirstOfJuneIsNoLongerAvailable() {
        assertFalse(CongressExpiration.isCongressAvailable())
    }
}
