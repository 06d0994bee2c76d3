/*
 * A full-screen dialog where the user picks a speech of a session and sends a question about it to
 * the server. Speeches are loaded from Realm when the fragment is built and fill the spinner once
 * the view exists. Sending posts the speech id, message and a stored UUID through the API. Sending
 * or closing reports RESULT_OK to the target fragment and then dismisses the dialog.
 */
package com.soltavia.app.session.question

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import com.soltavia.app.session.question.adapter.SpeechSpinnerAdapter
import com.soltavia.congress.R
import com.soltavia.core.classes.FloatingActionButton
import com.soltavia.core.classes.NormalEditText
import com.soltavia.core.network.api.Api
import com.soltavia.core.network.api.request.QuestionRequest
import com.soltavia.core.persistence.entity.session.Speech
import androidx.core.os.bundleOf
import io.realm.Realm
import io.realm.RealmResults
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.sdk27.coroutines.onTouch
import org.jetbrains.anko.sdk27.coroutines.textChangedListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

class QuestionModalFragment : DialogFragment() {
    /**
     * Assigned by newInstance on the first build, or by onCreate when the system rebuilds the
     * fragment without going through newInstance; it must be set before onViewCreated reads it.
     */
    private lateinit var speeches: RealmResults<Speech>

    companion object {
        fun newInstance(sessionId: String): QuestionModalFragment {
            return QuestionModalFragment().also {
                // The speeches for this session are queried once, when the fragment is built (or
                // built again by the system, from the id in its arguments), and feed the spinner
                // in onViewCreated.
                it.arguments = bundleOf("sessionId" to sessionId)
                it.speeches = Realm.getDefaultInstance().where(Speech::class.java)
                        .equalTo("session.sessionId", sessionId)
                        .findAll()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a rebuild the field is empty, so a throwaway instance is made from the saved
        // "sessionId" argument just to reuse its query; the argument must be present or the !!
        // throws.
        if (!::speeches.isInitialized) speeches = newInstance(requireArguments().getString("sessionId")!!).speeches

        // set the layout style of the dialog
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // enable ActionBar menu
        setHasOptionsMenu(true)
        // attachToRoot is false because the dialog adds the view to its own window.
        return inflater.inflate(R.layout.question_modal_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // hide the keyboard when the background is touched
        view.onTouch { _, _ ->
            val imm: InputMethodManager = activity
                ?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Flag 0 hides the keyboard without extra conditions, using the touched view's window
            // token.
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        // messageBox watcher
        requireView().findViewById<FloatingActionButton>(R.id.button_question_send)
                .isEnabled = !requireView().findViewById<NormalEditText>(R.id.edit_text)
                .text.isNullOrEmpty()

        // send question click listener
        requireView().findViewById<FloatingActionButton>(R.id.button_question_send).onClick  {
            // Runs only while the send button is enabled, which the text watcher below keeps to a
            // non-empty message.
            val spinner: AppCompatSpinner = requireView().findViewById(R.id.spinner_speech)
            // The spinner's items come from the speeches array given to its adapter, so the
            // selected item is cast back to Speech to get its id.
            val speechId = (spinner.selectedItem as Speech).speechId
            // The UUID is read from the private preferences file and key both named "UUID".
            val uuid = context!!.getSharedPreferences("UUID", Context.MODE_PRIVATE)
                    .getString("UUID", "")!!
            val message: String = requireView().findViewById<NormalEditText>(R.id.edit_text)
                    .text.toString()
            // A new API client is built on each tap, and enqueue runs the request off the main
            // thread, with the callbacks delivered back on it.
            val api: Api = Api.create()
            api.question(QuestionRequest(speechId, message, uuid))
                    .enqueue(object : Callback<Void>{
                        // Nothing is shown once the user has closed the dialog meanwhile.
                        override fun onFailure(call: Call<Void>, t: Throwable) {
                            if (isAdded) Toast.makeText(context!!, getString(R.string.error), Toast.LENGTH_LONG).show()
                        }

                        // Retrofit calls onResponse for every HTTP reply, error status codes
                        // included; only a success counts as sent, an error status is shown as a
                        // failure and the form stays.
                        override fun onResponse(call: Call<Void>, response: Response<Void>) {
                            // Wrapping the reply in HttpException sends error statuses through the
                            // same toast path as network failures.
                            if (!response.isSuccessful) return onFailure(call, HttpException(response))
                            if (!isAdded) return
                            // The caller must have set a target fragment, or the !! throws; the
                            // Intent only carries the result back.
                            targetFragment!!.onActivityResult(targetRequestCode,
                                    Activity.RESULT_OK,
                                    Intent(requireActivity(), QuestionModalFragment::class.java))
                            dismiss()
                        }
                    })
        }

        // messageBox event listener
        requireView().findViewById<NormalEditText>(R.id.edit_text).textChangedListener {
            // Checked after every edit, so clearing the text disables sending again.
            afterTextChanged {
                requireView().findViewById<FloatingActionButton>(R.id.button_question_send)
                        .isEnabled = !requireView().findViewById<NormalEditText>(R.id.edit_text)
                        .text.isNullOrEmpty()
            }
        }

        // set up spinner
        requireView().findViewById<AppCompatSpinner>(R.id.spinner_speech).apply {
            // The adapter gets an array copied from the results at this moment.
            adapter = SpeechSpinnerAdapter(requireActivity(), R.layout.simple_spinner_item,
                    R.layout.simple_spinner_dropdown_item, speeches.toTypedArray())
        }

        // set up toolbar icons
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(R.drawable.ic_close)
        // Closing reports the same RESULT_OK as a successful send, so the result code alone does
        // not show whether a question was sent.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            targetFragment!!.onActivityResult(
                    targetRequestCode, Activity.RESULT_OK,
                    Intent(requireActivity(), QuestionModalFragment::class.java)
            )
            dismiss()
        }

    }

    /**
     * Every menu selection is marked handled without any action taken.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = true
}
