/*
 * Covers feedback forms: the list and its menu badge, filling and sending a form, a question left
 * without answers, and a server refusal. Sent votes are checked in TestBackEnd.log, one line per
 * vote. Tests restart the stub server with altered data, so restoreServer calls
 * TestBackEnd.start() after each one.
 */
package com.soltavia.app.feedback

import com.google.gson.JsonParser
import com.soltavia.Steps
import com.soltavia.TestBackEnd
import device.Device
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.file.Files

// a phone tall enough to show a whole feedback form
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class FeedbackTest {

    private val firstQuestion = "HOW WOULD YOU RATE THE CONGRESS OVERALL?"

    @After
    fun restoreServer() = TestBackEnd.start()

    @Test
    fun aSentFeedbackPostsItsAnswersAndLeavesTheListAndTheBadge() {
        Steps.startWithCongressData()
        Steps.openMenu("Feedback")
        // Two forms give a badge of 2, which drops by one for each form sent.
        assertEquals("2", Steps.badges("Feedback").single())
        assertEquals(listOf("Congress Feedback", "Venue Feedback"), Device.texts())

        Device.tapRow(0)
        Steps.rotate()
        assertTrue(Device.texts().containsAll(listOf(firstQuestion, "Excellent", "Good", "Fair", "Poor",
            "WHICH PARTS DID YOU ENJOY?", "Keynote", "Workshops", "Posters", "Exhibition")))
        Device.tap("Excellent")
        Device.tap("Good")
        Device.tap("Workshops")
        Device.tap("Posters")
        Steps.tapActionButton()

        assertTrue(TestBackEnd.log.contains(
            "feedback vote feedbackId=feedback-1 uuid= votes=[feedback-1-q1-a2, feedback-1-q2-a2, feedback-1-q2-a3]"))
        assertEquals(listOf("Venue Feedback"), Device.texts())
        assertEquals("1", Steps.badges("Feedback").single())

        // a form closed while its answers are on their way is still sent
        Device.tapRow(0)
        Device.tap("Yes")
        Device.tap("Seating")
        Steps.tapActionButton { Steps.tapCloseButton() }
        // Waits up to 3000 ms for the second form's vote to reach the log, then 500 ms more so the
        // list and badge can update.
        Device.settle(3000) { TestBackEnd.log.any { it.startsWith("feedback vote feedbackId=feedback-2") } }
        Device.settle(500)
        assertNull(Steps.badges("Feedback").single())
    }

    @Test
    fun aQuestionWithoutAnswersNeedsNone() {
        TestBackEnd.startWithIndex {
            val index = JsonParser.parseString(it).asJsonObject
            // Removes the answers array from the second form's second question in the served
            // index, so that question can be left blank.
            index.getAsJsonArray("feedback")[1].asJsonObject.getAsJsonArray("questions")[1].asJsonObject.remove("answers")
            index.toString()
        }
        Device.launch()
        ShadowDialog.getLatestDialog()?.dismiss()
        // The refresh loads the altered index.
        Device.pullToRefresh()
        Steps.openMenu("Feedback")

        Device.tap("Venue Feedback")
        Device.tap("Yes")
        Steps.tapActionButton()
        assertTrue(TestBackEnd.log.contains("feedback vote feedbackId=feedback-2 uuid= votes=[feedback-2-q1-a1]"))
    }

    @Test
    fun anErrorAnswerWithAFeedbackCodeClosesTheForm() {
        Steps.startWithCongressData()
        Steps.openMenu("Feedback")
        Device.tapRow(0)
        Device.tap("Fair")
        Device.tap("Keynote")

        // the form is no longer running on the server: 2302
        val closed = Files.createTempDirectory("closed").toFile()
        // Copies the stub index with only Congress Feedback's state changed to closed, and
        // restarts the server on that copy.
        File(closed, "index.json").writeText(File("stubs/host/backend/data/index.json").readText()
            .replace("\"Congress Feedback\",\n      \"state\": \"running\"", "\"Congress Feedback\",\n      \"state\": \"closed\""))
        TestBackEnd.start(closed)
        Steps.tapActionButton()
        assertEquals(listOf("feedback vote feedback-1 rejected errorCode=2302"), TestBackEnd.log)
        assertTrue(Device.texts().containsAll(listOf("Error", firstQuestion)))
        Device.tap("OK")
        assertFalse(Device.texts().contains(firstQuestion))
        // After OK the form closes, yet the badge stays at 2, as no form was sent.
        assertEquals("2", Steps.badges("Feedback").single())
    }
}
