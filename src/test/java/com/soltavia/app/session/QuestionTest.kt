/*
 * Checks a session's ask-a-question modal. Its spinner lists the session's speeches, and the send
 * button is enabled only while there is text. A successful send posts the question with the device
 * UUID and closes the form. A failed send, whether the server is stopped or answers with an error
 * status, shows an "Error" toast and keeps the form open until its close button. form() finds the
 * modal in the top activity's fragment manager and is null once it is closed.
 */
package com.soltavia.app.session

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatSpinner
import androidx.fragment.app.FragmentActivity
import com.soltavia.Steps
import com.soltavia.TestBackEnd
import com.soltavia.app.session.question.QuestionModalFragment
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.session.Speech
import device.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class QuestionTest {

    private fun form() = (Device.top() as FragmentActivity).supportFragmentManager.fragments
        .filterIsInstance<QuestionModalFragment>().firstOrNull()

    private fun openForm(): View {
        Steps.startWithCongressData()
        Steps.openMenu("Sessions")
        Device.tap("Opening Plenary")
        Steps.tapInList("Ask a question")
        // requireView throws if the modal has no view yet.
        return form()!!.requireView()
    }

    @Test
    fun aQuestionIsSentForTheChosenSpeechOnlyWithTextAndTheFormCloses() {
        openForm()
        Steps.rotate()
        // The form's view is looked up again after the rotation instead of reusing the one from
        // before.
        val form = form()!!.requireView()
        val spinner = form.findViewById<AppCompatSpinner>(R.id.spinner_speech)
        // The titles are sorted before comparing, so the spinner's order does not matter.
        val speeches = (0 until spinner.adapter.count).map { (spinner.adapter.getItem(it) as Speech).title }
        assertEquals(listOf("Care Pathways After Discharge", "Keynote: Twenty Years of Heart Imaging"), speeches.sorted())
        val send = form.findViewById<View>(R.id.button_question_send)
        val text = form.findViewById<EditText>(R.id.edit_text)
        assertFalse(send.isEnabled)
        text.setText("Who follows the patients up?")
        assertTrue(send.isEnabled)
        // Clearing the text disables sending again.
        text.setText("")
        assertFalse(send.isEnabled)

        spinner.setSelection(speeches.indexOf("Care Pathways After Discharge"))
        text.setText("Who follows the patients up?")
        send.performClick()
        // Waits up to 3000 ms for the modal to close after a successful send.
        Device.settle(3000) { form() == null }

        val uuid = Device.top().getSharedPreferences("UUID", Context.MODE_PRIVATE).getString("UUID", "")
        // The logged line must carry the UUID the app stored in its "UUID" preferences, along with
        // the chosen speech's id.
        assertTrue(TestBackEnd.log.contains("question speech=speech-2 uuid=$uuid text=\"Who follows the patients up?\""))
        assertNull(form())
    }

    @Test
    fun aFailedSendShowsTheErrorAndKeepsTheFormTillItsCloseButton() {
        val form = openForm()
        form.findViewById<EditText>(R.id.edit_text).setText("Is this recorded?")

        // The backend is down only around this send and restarts after the toast, so later steps
        // have a server.
        TestBackEnd.stop()
        form.findViewById<View>(R.id.button_question_send).performClick()
        Device.settle(3000) { ShadowToast.getLatestToast() != null }
        TestBackEnd.start()

        assertEquals("Error", ShadowToast.getTextOfLatestToast())
        assertTrue(form() != null && form()!!.dialog!!.isShowing)

        // the server answers with an error status (it has no such speech): the same
        val toasts = ShadowToast.shownToastCount()
        // A backend started on an empty temporary directory has no data, so it answers this
        // question with an error status.
        TestBackEnd.start(Files.createTempDirectory("none").toFile())
        form.findViewById<View>(R.id.button_question_send).performClick()
        Device.settle(3000) { ShadowToast.shownToastCount() > toasts }
        TestBackEnd.start()
        assertEquals("Error", ShadowToast.getTextOfLatestToast())
        assertTrue(form() != null && form()!!.dialog!!.isShowing)

        Steps.tapCloseButton()
        Device.settle()
        assertNull(form())
        // Neither failed send reached the backend's log.
        assertFalse(TestBackEnd.log.any { it.startsWith("question") })

        // closed while the question is on its way
        Steps.tapInList("Ask a question")
        val again = form()!!.requireView()
        again.findViewById<EditText>(R.id.edit_text).setText("Is this recorded?")
        again.findViewById<View>(R.id.button_question_send).performClick()
        // The form is closed right after send. The first wait lets the question reach the backend,
        // and the extra 500 ms lets any late answer run before checking that the form stays
        // closed.
        Steps.tapCloseButton()
        Device.settle(3000) { TestBackEnd.log.any { it.startsWith("question") } }
        Device.settle(500)
        assertNull(form())
    }
}
