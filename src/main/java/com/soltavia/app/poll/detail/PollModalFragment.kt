/*
 * Shows a poll full-screen as a dialog, lets the user pick answers, checks that each question has
 * one and posts the chosen answer ids to the API. newInstance, or onCreate after re-creation,
 * loads the Poll from Realm by id. onViewCreated flattens the poll into one list of question,
 * answer and error rows, which the adapter draws and this fragment changes through the listener
 * callback. Selection lives only in the PollAnswerItem objects in items, so validation and sending
 * read that list rather than the stored poll. On close or on success it reports RESULT_OK to its
 * target fragment before dismissing.
 */
package com.soltavia.app.poll.detail

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soltavia.app.poll.detail.adapter.PollFormAdapter
import com.soltavia.app.poll.detail.adapter.item.PollAnswerItem
import com.soltavia.app.poll.detail.adapter.item.PollErrorItem
import com.soltavia.app.poll.detail.adapter.item.PollHolderListener
import com.soltavia.app.poll.detail.adapter.item.PollItem
import com.soltavia.app.session.question.QuestionModalFragment
import com.soltavia.congress.R
import com.soltavia.core.classes.FloatingActionButton
import com.soltavia.core.network.api.Api
import com.soltavia.core.network.api.error.ModuleError
import com.soltavia.core.network.api.error.PollError
import com.soltavia.core.network.api.request.PollRequest
import com.soltavia.core.persistence.entity.poll.Poll
import com.soltavia.core.persistence.entity.poll.PollQuestion
import androidx.core.os.bundleOf
import io.realm.Realm
import org.jetbrains.anko.sdk27.coroutines.onClick
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PollModalFragment : DialogFragment(), PollHolderListener {
    
    /**
     * Set by newInstance or in onCreate, and it must be set before onViewCreated reads its
     * questions.
     */
    internal lateinit var poll: Poll

    /**
     * Ordered rows shown by the adapter; these same objects record which answers are selected.
     */
    private var items: ArrayList<PollItem> = ArrayList()
    private var adapter: PollFormAdapter? = null

    companion object {
        fun newInstance(pollId: String): PollModalFragment {
            val pollModalFragment = PollModalFragment()
            val pollRealm = Realm.getDefaultInstance()
            // The !! throws unless a poll with this id is stored, so callers must pass an existing
            // id.
            val poll = pollRealm.where(Poll::class.java)
                .equalTo("pollId", pollId).findFirst()!!
            pollModalFragment.poll = poll
            // Keeping the id in the arguments is what lets onCreate reload the poll after
            // re-creation.
            pollModalFragment.arguments = bundleOf("pollId" to pollId)
            return pollModalFragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment that the system builds again (after a rotation) has only its arguments to find
        // the poll by.
        if (!::poll.isInitialized) poll = newInstance(requireArguments().getString("pollId")!!).poll
        setStyle(STYLE_NO_FRAME, R.style.FullScreenDialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        setHasOptionsMenu(true)

        return inflater.inflate(R.layout.poll_modal_fragment, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.list)
            .layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        val dividerItemDecoration = DividerItemDecoration(
            requireView().findViewById<RecyclerView>(R.id.list).context,
            DividerItemDecoration.VERTICAL
        )
        requireView().findViewById<RecyclerView>(R.id.list)
            .addItemDecoration(dividerItemDecoration)

        // Rebuilt each time the view is created. For example, a question with answers A and B
        // gives the rows question, A, B, error. A question whose answers list is null gives only
        // its question row, with no error row.
        items = ArrayList()
        poll.questions?.forEach { question ->
            items.add(question)
            question.answers?.let { answers ->
                answers.forEach { answer ->
                    items.add(PollAnswerItem(answer, question.pollQuestionId))
                }
                items.add(PollErrorItem(question.pollQuestionId))
            }
        }

        adapter = PollFormAdapter(
            items,
            this
        )

        requireView().findViewById<RecyclerView>(R.id.list)
            .adapter = adapter

        requireView().findViewById<FloatingActionButton>(R.id.button_poll_send)
            .onClick {
                sendPoll()
            }

        requireView().findViewById<Toolbar>(R.id.toolbar)
            .setNavigationIcon(R.drawable.ic_close)
        requireView().findViewById<Toolbar>(R.id.toolbar)
            .setNavigationOnClickListener {
                // The intent carries only this fragment's class, and the target gets RESULT_OK
                // whether or not anything was answered. A target fragment must have been set, or
                // the !! throws.
                val intent = Intent(requireActivity(), PollModalFragment::class.java)
                targetFragment!!.onActivityResult(
                    targetRequestCode,
                    Activity.RESULT_OK,
                    intent
                )
                dismiss()
            }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Reports every menu item as handled and does nothing with it.
        return true
    }

    /**
     * Tapping a selected answer clears it, and tapping an unselected one selects it. For a radio
     * question, other selections of that question are cleared first, so it holds at most one
     * answer, while other types allow any number. Example: a radio question with A selected;
     * tapping B turns A off and B on.
     */
    override fun onPollAnswerClicked(pollAnswerItem: PollAnswerItem) {

        if(pollAnswerItem.selected) {
            pollAnswerItem.selected = false
        } else {

            // handle single questions
            val question =
                Realm.getDefaultInstance().where(PollQuestion::class.java).equalTo(
                    "pollQuestionId",pollAnswerItem.pollQuestionId).findFirst()!!
            if(question.type == "radio") {

                for (item in items) {
                    if (item is PollAnswerItem) {
                        if (item.pollQuestionId == pollAnswerItem.pollQuestionId && item.selected) {
                            item.selected = false
                        }
                    }
                }
            }

            pollAnswerItem.selected = true
        }

        // reset all errors for this question
        for (item in items) {
            if (item is PollErrorItem) {
                if (item.pollQuestionId == pollAnswerItem.pollQuestionId) {
                    item.error = false
                }
            }
        }

        // The whole list is refreshed because both selection rows and error rows of the question
        // may have changed.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Returns a map from question id to answered, and as a side effect turns on the error row of
     * each unanswered question. Example: two questions where only the first has a selected answer
     * give {q1: true, q2: false}, and q2's error row is flagged. A poll with no questions yields
     * an empty map.
     */
    private fun validatePollForm() : HashMap<String, Boolean> {

        val results = HashMap<String, Boolean>()

        // init all questions
        poll.questions?.forEach { question ->
            results[question.pollQuestionId] = false
        }

        // search selected answer
        poll.questions?.forEach { question ->
            for (item in items) {
                if (item is PollAnswerItem) {
                    if (item.pollQuestionId == question.pollQuestionId && item.selected) {
                        results[question.pollQuestionId] = true
                    }
                }
            }

        }


        // flag unanswered questions
        for (item in items) {
            if (item is PollErrorItem) {
                // An error row whose question is not in the map counts as unanswered.
                item.error = !(results[item.pollQuestionId]?: false)
            }
        }

        adapter?.notifyDataSetChanged()

        return results
    }

    private fun sendPoll() {

        val results = validatePollForm()

        // all() is true on an empty map, so a poll without questions is sent with no answers.
        if (results.values.all { answered -> answered }) {


            // The stored user UUID is sent together with the answers.
            val userUUID =
                context!!.getSharedPreferences("UUID", Context.MODE_PRIVATE)
                    .getString("UUID", "")!!
            val pollId = poll.pollId

            // Only selected answer ids are sent, in list order, which groups them question by
            // question.
            val pollAnswers = ArrayList<String>()
            for (item in items) {
                if (item is PollAnswerItem) {
                    if (item.selected) {
                        pollAnswers.add(item.pollAnswer.pollAnswerId)
                    }
                }
            }

            Api.Factory.create().poll(
                pollId,
                PollRequest(
                    pollAnswers,
                    userUUID
                )
            )
                .enqueue(object : Callback<Void> {

                    // Once the user has closed the form meanwhile, only the stored state is updated.
                    override fun onFailure(call: Call<Void>, t: Throwable) {
                        if (isAdded) Toast.makeText(context!!, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
                    }

                    override fun onResponse(call: Call<Void>, response: Response<Void>) {
                        if (response.isSuccessful) {

                            Realm.getDefaultInstance().executeTransaction {
                                poll.submitted = true
                            }
                            if (!isAdded) return
                            val intent = Intent(requireActivity(), QuestionModalFragment::class.java)
                            targetFragment!!.onActivityResult(
                                targetRequestCode,
                                Activity.RESULT_OK,
                                intent
                            )
                            dismiss()
                        } else {
                            if (!isAdded) return
                            val pollError = PollError()

                            // The pair holds an optional numeric code and a message; the message
                            // is shown in the alert.
                            val errorCodeAndMessage = pollError.getErrorCodeAndMessage(context!!, response)
                            val errorCode = errorCodeAndMessage.first
                            val errorString = errorCodeAndMessage.second

                            AlertDialog.Builder(context!!)
                                .setTitle(R.string.error)
                                .setMessage(errorString)
                                .setPositiveButton(android.R.string.ok
                                ) { _, _ ->

                                    if ((errorCode ?: 0) > ModuleError.poll) {
                                        // Only codes above ModuleError.poll close the form once OK
                                        // is tapped, and a null code is compared as 0. Otherwise
                                        // the form stays open.
                                        val intent = Intent(requireActivity(), PollModalFragment::class.java)
                                        targetFragment!!.onActivityResult(
                                            targetRequestCode,
                                            Activity.RESULT_OK,
                                            intent
                                        )
                                        dismiss()
                                    }
                                }
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show()
                        }
                    }

                })
        } else {
            // Unanswered questions already show their error rows from validatePollForm; this alert
            // only explains them and leaves the form open.
            AlertDialog.Builder(context!!)
                .setTitle(R.string.missing_answers)
                .setMessage(R.string.please_make_sure_you_answer_all_the_questions)
                .setPositiveButton(android.R.string.ok
                ) { _, _ ->
                }
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show()

        }
    }
}
