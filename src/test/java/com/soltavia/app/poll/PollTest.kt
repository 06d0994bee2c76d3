/*
 * Covers polls: the list grouped by session with its badge, answering from the list and from a
 * session's detail, single and multiple choice with unanswered questions flagged, and how server
 * failures are handled. Sent votes are checked in TestBackEnd.log; tests restart the stub server
 * with other data and rely on restoreServer to start it again after each test.
 */
package com.soltavia.app.poll

import com.soltavia.Steps
import com.soltavia.TestBackEnd
import device.Device
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.nio.file.Files

// a phone tall enough to show a whole poll form
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class PollTest {

    private val firstQuestion = "HOW OFTEN DO YOU ORDER CARDIAC IMAGING?"

    /**
     * Counts the error notes shown under unanswered questions.
     */
    private fun errorRows() = Device.texts().count { it == "Please answer this question." }

    @After
    fun restoreServer() = TestBackEnd.start()

    @Test
    fun aSentPollPostsItsAnswersAndLeavesTheListAndTheBadge() {
        Steps.startWithCongressData()
        Steps.openMenu("Polls")
        assertEquals("2", Steps.badges("Polls").single())
        // Each poll shows its title indented by two spaces, followed by two more texts, the first
        // being its session.
        assertEquals(
            listOf("  Keynote Poll", "Opening Plenary", "Keynote: Twenty Years of Heart Imaging",
                "  Sensor Study Poll", "Research Highlights", "Wearable Sensors in Follow-up Care"),
            Device.texts()
        )

        Device.tapRow(0)
        Steps.rotate()
        assertTrue(Device.texts().containsAll(listOf(firstQuestion, "Daily", "Weekly", "Rarely",
            "WHICH METHODS DO YOU USE?", "Ultrasound", "CT", "MRI", "None of these")))
        Device.tap("Weekly")
        Device.tap("CT")
        Steps.tapActionButton()

        // Weekly is q1-a2 and CT is q2-a2.
        assertTrue(TestBackEnd.log.contains("poll vote pollId=poll-1 uuid= votes=[poll-1-q1-a2, poll-1-q2-a2]"))
        assertEquals(listOf("  Sensor Study Poll", "Research Highlights", "Wearable Sensors in Follow-up Care"), Device.texts())
        assertEquals("1", Steps.badges("Polls").single())

        // a form closed before the server's refusal comes back (the poll has ended there)
        Device.tapRow(0)
        Device.tap("Not sure")
        Device.tap("Battery life")
        // Only the Sensor Study Poll is set to closed in the served index, so the server refuses
        // its vote.
        TestBackEnd.startWithIndex {
            it.replace("\"Sensor Study Poll\",\n      \"state\": \"running\"", "\"Sensor Study Poll\",\n      \"state\": \"closed\"")
        }
        Steps.tapActionButton { Steps.tapCloseButton() }
        Device.settle(3000) { TestBackEnd.log.isNotEmpty() }
        Device.settle(500)
        // The refused poll stays in the list, unlike a sent one.
        assertEquals(listOf("  Sensor Study Poll", "Research Highlights", "Wearable Sensors in Follow-up Care"), Device.texts())
    }

    @Test
    fun theSessionsPollRowOpensThePollForm() {
        Steps.startWithCongressData()
        Steps.openMenu("Sessions")
        // The session detail offers its poll as a row, and voting there lowers the same badge.
        Device.tap("Opening Plenary")
        Device.tap("Keynote Poll")
        Device.tap("Rarely")
        Device.tap("MRI")
        Steps.tapActionButton()

        assertTrue(TestBackEnd.log.contains("poll vote pollId=poll-1 uuid= votes=[poll-1-q1-a3, poll-1-q2-a3]"))
        assertFalse(Device.texts().contains(firstQuestion))
        assertEquals("1", Steps.badges("Polls").single())
    }

    @Test
    fun aRadioQuestionKeepsOneAnswerACheckboxAnyAndUnansweredQuestionsAreFlagged() {
        Steps.startWithCongressData()
        Steps.openMenu("Polls")
        Device.tapRow(0)

        // Sending with nothing answered shows a dialog and flags both questions.
        Steps.tapActionButton()
        assertTrue(Device.texts().containsAll(listOf("Missing answers", "Please make sure you answer all the questions.")))
        assertEquals(2, errorRows())
        Device.tap("OK")
        // a tap clears its question's error
        Device.tap("Daily")
        assertEquals(1, errorRows())
        // Weekly replaces Daily, as the first question keeps one answer; the second question then
        // collects Ultrasound, MRI and CT.
        Device.tap("Weekly")
        Device.tap("Ultrasound")
        Device.tap("MRI")
        Device.tap("CT")
        // a tap on a selected answer clears it: the radio question is unanswered again
        Device.tap("Weekly")
        Device.tap("Ultrasound")
        // Only the radio question is unanswered now, so one flag shows and the log stays empty.
        Steps.tapActionButton()
        assertEquals(1, errorRows())
        Device.tap("OK")
        assertTrue(TestBackEnd.log.isEmpty())

        Device.tap("Weekly")
        Steps.tapActionButton()
        // The votes come as Weekly (q1-a2), CT (q2-a2) and MRI (q2-a3) in answer-id order, not tap
        // order, as MRI was tapped before CT.
        assertEquals(listOf("poll vote pollId=poll-1 uuid= votes=[poll-1-q1-a2, poll-1-q2-a2, poll-1-q2-a3]"), TestBackEnd.log)
    }

    @Test
    fun anErrorAnswerWithAPollCodeClosesTheFormOtherFailuresKeepIt() {
        Steps.startWithCongressData()
        Steps.openMenu("Polls")
        Device.tapRow(0)
        Device.tap("Daily")
        Device.tap("CT")

        // the server unreachable
        TestBackEnd.stop()
        Steps.tapActionButton()
        // An unreachable server gives a toast and the form stays open, its answers kept for the
        // next send.
        assertEquals("Something went wrong. Please try again.", ShadowToast.getTextOfLatestToast())
        assertTrue(Device.texts().contains(firstQuestion))

        // an error without a code (the server fails without its data)
        TestBackEnd.start(Files.createTempDirectory("none").toFile())
        // A server started on an empty folder has no data to answer with; its error shows a
        // dialog, and after OK the form is still open.
        Steps.tapActionButton()
        Device.tap("OK")
        assertTrue(Device.texts().contains(firstQuestion))

        // the poll is no longer running on the server: 2202
        val closed = Files.createTempDirectory("closed").toFile()
        File(closed, "index.json").writeText(File("stubs/host/backend/data/index.json").readText()
            .replace("\"Keynote Poll\",\n      \"state\": \"running\"", "\"Keynote Poll\",\n      \"state\": \"closed\""))
        TestBackEnd.start(closed)
        // Sends again with the same answers, now to a server where only the Keynote Poll is
        // closed.
        Steps.tapActionButton()
        assertEquals(listOf("poll vote poll-1 rejected errorCode=2202"), TestBackEnd.log)
        assertTrue(Device.texts().containsAll(listOf("Error", firstQuestion)))
        Device.tap("OK")
        assertFalse(Device.texts().contains(firstQuestion))
        // The refused form closes, yet the badge stays at 2, as no poll was sent.
        assertEquals("2", Steps.badges("Polls").single())
    }
}
