/*
 * Shows one stored feedback survey as a full-screen dialog form, checks that every question with
 * answers has a selected answer, and posts the chosen answer ids to the server. The survey is read
 * from the default Realm by id and flattened into one list of rows: each question, then its answer
 * rows, then one error row. The row list is shared by the adapter, the click handler and the
 * validation, which all change row state in place and then ask the adapter to redraw. Closing the
 * form, a successful post or some server errors report RESULT_OK to the target fragment and
 * dismiss the dialog.
 */
package com.soltavia.app.feedback.detail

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

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.soltavia.app.feedback.detail.adapter.FeedbackFormAdapter
import com.soltavia.app.feedback.detail.adapter.item.FeedbackAnswerItem
import com.soltavia.app.feedback.detail.adapter.item.FeedbackErrorItem
import com.soltavia.app.feedback.detail.adapter.item.FeedbackHolderListener
import com.soltavia.app.feedback.detail.adapter.item.FeedbackItem
import com.soltavia.app.session.question.QuestionModalFragment
import com.soltavia.congress.R
import com.soltavia.core.network.api.Api
import com.soltavia.core.network.api.error.FeedbackError
import com.soltavia.core.network.api.error.ModuleError
import com.soltavia.core.network.api.request.FeedbackRequest
import com.soltavia.core.persistence.entity.feedback.Feedback
import com.soltavia.core.persistence.entity.feedback.FeedbackAnswer
import com.soltavia.core.persistence.entity.feedback.FeedbackQuestion

import androidx.core.os.bundleOf
import io.realm.Realm

import kotlinx.android.synthetic.main.feedback_modal_fragment.view.*

import org.jetbrains.anko.sdk27.coroutines.onClick

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Rows call back into this fragment through FeedbackHolderListener when an answer is tapped.
 */
class FeedbackModalFragment : DialogFragment(), FeedbackHolderListener {

    /**
     * Set by newInstance, or by onCreate after the system rebuilds the fragment; reading it before
     * either throws UninitializedPropertyAccessException.
     */
    private lateinit var feedback: Feedback
    /**
     * Flat rows in display order; selection and error flags live on these row objects, not in
     * Realm, so they last only as long as this list.
     */
    private var items = ArrayList<FeedbackItem>()
    private var adapter: FeedbackFormAdapter? = null

    companion object {
        fun newInstance(feedbackId: String): FeedbackModalFragment {
            val fragment = FeedbackModalFragment()

            val query = Realm.getDefaultInstance().where(Feedback::class.java).equalTo("feedbackId", feedbackId)
            // Throws if no Feedback with this id is in the default Realm. The entity is set on the
            // field; the id goes into the arguments, for a fragment that the system builds again.
            fragment.feedback = query.findFirst()!!
            fragment.arguments = bundleOf("feedbackId" to feedbackId)

            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment the system builds again has this field unset, so the lookup in newInstance
        // runs again on the stored id and only its feedback is kept; a missing argument throws.
        if (!::feedback.isInitialized) feedback = newInstance(requireArguments().getString("feedbackId")!!).feedback
        // Runs in onCreate so the style is set before the dialog is created.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialogFragment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Together with onOptionsItemSelected returning true, every menu item this fragment sees
        // is consumed.
        setHasOptionsMenu(true)
        return inflater.inflate(R.layout.feedback_modal_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().list.addItemDecoration(DividerItemDecoration(requireView().list.context, RecyclerView.VERTICAL))

        // A fresh list each time the view is created keeps a recreated view from holding duplicate
        // rows.
        items = ArrayList()

        if (null != feedback.questions) {
            for (question: FeedbackQuestion in feedback.questions!!) {
                items.add(question)

                // A question with null answers gets neither answer rows nor an error row. Example:
                // a question with three answers yields five rows: question, three answers, error.
                if (null != question.answers) {
                    for (answer: FeedbackAnswer in question.answers!!) {
                        items.add(FeedbackAnswerItem(answer, question.feedbackQuestionId))
                    }

                    items.add(FeedbackErrorItem(question.feedbackQuestionId))
                }
            }
        }

        // Passing this fragment as listener routes taps to onFeedbackAnswerClicked.
        adapter = FeedbackFormAdapter(items, this)
        requireView().list.adapter = adapter

        requireView().button_feedback_send.onClick {
            sendFeedback()
        }

        requireView().toolbar.setNavigationIcon(R.drawable.ic_close)
        requireView().toolbar.setNavigationOnClickListener {
            // The intent carries no extras, so the target only learns the request code and
            // RESULT_OK; a missing target fragment throws here.
            val intent = Intent(requireActivity(), FeedbackModalFragment::class.java)
            targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
            dismiss()
        }
    }

    override fun onFeedbackAnswerClicked(feedbackAnswerItem: FeedbackAnswerItem) {
        // Tapping a selected answer clears it for any question type, so a radio question can be
        // left with none selected.
        if (feedbackAnswerItem.selected) {
            feedbackAnswerItem.selected = false
        } else {
            // The question type comes from Realm, not from the rows; an unknown question id
            // throws.
            val query = Realm.getDefaultInstance().where(FeedbackQuestion::class.java).equalTo("feedbackQuestionId", feedbackAnswerItem.feedbackQuestionId)
            val feedbackQuestion = query.findFirst()!!

            // A radio question allows only one selected answer
            if (feedbackQuestion.type == "radio") {
                // For other question types, earlier selections of the same question stay, so
                // several answers can be selected.
                val answerItems = items.filter { it is FeedbackAnswerItem }

                answerItems.forEach {
                    val answerItem = it as FeedbackAnswerItem

                    if (answerItem.feedbackQuestionId == feedbackAnswerItem.feedbackQuestionId && answerItem.selected) {
                        answerItem.selected = false
                    }
                }
            }

            feedbackAnswerItem.selected = true
        }

        // Any tap, including a deselect that leaves the question empty, hides that question's
        // error; the next send sets it again.
        val errorItems = items.filter { it is FeedbackErrorItem }

        errorItems.forEach {
            val feedbackErrorItem = it as FeedbackErrorItem

            if (feedbackErrorItem.feedbackQuestionId == feedbackAnswerItem.feedbackQuestionId) {
                feedbackErrorItem.error = false
            }
        }

        adapter?.notifyDataSetChanged()
    }

    /**
     * Flags unanswered questions with an error and returns, per question id, whether an answer is selected.
     */
    private fun validateFeedbackForm(): HashMap<String, Boolean> {
        val validatedQuestions = HashMap<String, Boolean>()

        if (null != feedback.questions) {
            for (question: FeedbackQuestion in feedback.questions!!) {
                val feedbackQuestionId = question.feedbackQuestionId
                // Every question with answers starts unanswered and becomes true once any selected
                // answer row carries its id. Example: q1 with one selected answer and q2 with none
                // gives {q1=true, q2=false}. A question without answers has nothing to answer.
                validatedQuestions[feedbackQuestionId] = question.answers == null

                // Scans every answer row once per question, marking only rows that carry this
                // question's id.
                val answerItems = items.filter { it is FeedbackAnswerItem }

                answerItems.forEach {
                    val feedbackAnswerItem = it as FeedbackAnswerItem

                    if (feedbackAnswerItem.feedbackQuestionId == feedbackQuestionId && feedbackAnswerItem.selected) {
                        validatedQuestions[feedbackQuestionId] = true
                    }
                }
            }
        }

        val errorItems = items.filter { it is FeedbackErrorItem }

        errorItems.forEach {
            val feedbackErrorItem = it as FeedbackErrorItem

            // An error row whose id is not in the map counts as unanswered.
            feedbackErrorItem.error = !(validatedQuestions[feedbackErrorItem.feedbackQuestionId] ?: false)
        }

        adapter?.notifyDataSetChanged()

        return validatedQuestions
    }

    private fun sendFeedback() {
        // Only the flags are kept; which question failed is already shown by the error rows. With
        // no questions the map is empty, the loop below never runs, and the form counts as valid.
        val validatedForm = validateFeedbackForm().values
        var isValidated = true

        validatedForm.forEach {
            isValidated = isValidated && it
        }

        if (!isValidated) {
            AlertDialog.Builder(context!!)
                .setTitle(R.string.missing_answers)
                .setMessage(R.string.please_make_sure_you_answer_all_the_questions)
                .setPositiveButton(android.R.string.ok) { _, _ -> /** do nothing **/
                }
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show()
            return
        }

        val sharedPreferences = context!!.getSharedPreferences("UUID", Context.MODE_PRIVATE)
        // Reads the id stored under UUID; when the key is absent the supplied default is sent
        // instead.
        val uuid = sharedPreferences.getString("UUID", "")!!

        val feedbackId: String = feedback.feedbackId

        val answers = ArrayList<String>()

        // Answer ids are collected in row order, across all questions, into one flat list.
        val answerItems = items.filter { it is FeedbackAnswerItem }
        answerItems.forEach {
            val feedbackAnswerItem = it as FeedbackAnswerItem

            if (feedbackAnswerItem.selected) {
                answers.add(feedbackAnswerItem.feedbackAnswer.feedbackAnswerId)
            }
        }

        // A new API client is built for every send.
        val soltavia_API = Api.Factory.create()
        val feedbackRequest = FeedbackRequest(answers, uuid)
        val call = soltavia_API.feedback(feedbackId, feedbackRequest)

        call.enqueue(object : Callback<Void> {
            // Once the user has closed the form meanwhile, only the stored state is updated.
            override fun onFailure(call: Call<Void>, t: Throwable) {
                // Only the message is shown; the form stays open with its selections, so the user
                // can send again.
                if (isAdded) Toast.makeText(context!!, getString(R.string.unknown_error), Toast.LENGTH_LONG).show()
            }

            override fun onResponse(call: Call<Void>, response: Response<Void>) {
                if (response.isSuccessful) {
                    val realm = Realm.getDefaultInstance()

                    // The submitted flag is written before the isAdded check, so a successful post
                    // is recorded even if the dialog is already gone.
                    realm.executeTransaction {
                        feedback.submitted = true
                    }
                    // Without this check, requireActivity and targetFragment would fail on a
                    // fragment that is no longer attached.
                    if (!isAdded) return

                    val intent = Intent(requireActivity(), QuestionModalFragment::class.java)
                    targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                    dismiss()
                } else {
                    if (!isAdded) return
                    val feedbackError = FeedbackError()
                    // The pair holds a nullable code and the message shown in the alert below.
                    val errorCodeAndMessage = feedbackError.getErrorCodeAndMessage(context!!, response)

                    val errorCode = errorCodeAndMessage.first
                    val errorMessage = errorCodeAndMessage.second

                    AlertDialog.Builder(context!!)
                        .setTitle(R.string.error)
                        .setMessage(errorMessage)
                        .setPositiveButton(android.R.string.ok) { _, _ ->
                            if ((errorCode ?: 0) > ModuleError.feedback) {
                                val intent = Intent(requireActivity(), QuestionModalFragment::class.java)
                                targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                                dismiss()
                            }
                        }
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show()
                }
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true marks every menu item as handled without any action.
        return true
    }
}
