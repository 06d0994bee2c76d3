/*
 * Shows the feedback records from the default Realm whose state is "running" and that are not
 * submitted, sorted by name, and switches between the list and an empty view as those results
 * change. The query runs lazily on first access in onViewCreated. The same live results feed both
 * the adapter and a change listener, and that listener is removed in onDestroyView. Pulling to
 * refresh starts a web download and stops the spinner when it completes. Tapping a row opens a
 * modal dialog with this fragment as its target.
 */
package com.soltavia.app.feedback.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.soltavia.app.feedback.detail.FeedbackModalFragment
import com.soltavia.app.feedback.list.adapter.FeedbackListAdapter
import com.soltavia.congress.R
import com.soltavia.core.network.WebService
import com.soltavia.core.persistence.entity.feedback.Feedback
import com.soltavia.core.recycleview.ViewHolderListener
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import io.realm.Sort
import kotlinx.android.synthetic.main.feedback_fragment.*

class FeedbackListFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, ViewHolderListener {

    companion object {
        fun newInstance() = FeedbackListFragment()
    }

    private var adapter: FeedbackListAdapter? = null
    // Lazy, so the query runs once per fragment instance and a re-created view reuses the same
    // live results.
    private val feedback by lazy { Realm.getDefaultInstance().where(Feedback::class.java).equalTo("state", "running").equalTo("submitted", false).sort("name", Sort.ASCENDING).findAll() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.feedback_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recycler View
        list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val itemDecoration = DividerItemDecoration(list.context, DividerItemDecoration.VERTICAL)
        list.addItemDecoration(itemDecoration)
        // The adapter gets the same results object, so rows and the empty view track identical
        // data.
        adapter = FeedbackListAdapter(feedback, this)
        list.adapter = adapter
        // Feedback list
        feedback.addChangeListener(RealmChangeListener<RealmResults<Feedback>> { _ ->
            updateEmptyView()
        })
        // The change listener fires only on later changes, so the starting visibility is set here.
        updateEmptyView()
        // Swipe Refresh
        swipe_refresh.setOnRefreshListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Remove Listeners
        feedback.removeAllChangeListeners()
    }

    override fun onFeedbackClicked(feedback: Feedback) {
        val dialog = FeedbackModalFragment.newInstance(feedback.feedbackId).apply {
            // The request code 1 lets the dialog report back to this fragment as its target.
            setTargetFragment(this@FeedbackListFragment, 1)
        }
        dialog.show(requireActivity().supportFragmentManager, FeedbackModalFragment::class.toString())
    }

    override fun onRefresh() {
        context?.let {
            // The callback argument is ignored, so the spinner stops whatever the download's
            // outcome, and the null check on swipe_refresh skips it if the view is already gone.
            WebService(it).downloadData { _ ->
                swipe_refresh?.isRefreshing = false
            }
        }
    }

    private fun updateEmptyView() {
        // Results that are invalid or empty, for example size 0, hide the list and show the empty
        // view.
        if (feedback.isValid && feedback.size > 0) {
            list.visibility = View.VISIBLE
            // The empty view is found by android.R.id.empty in this fragment's layout and must be
            // a LinearLayout.
            requireView().findViewById<LinearLayout>(android.R.id.empty).visibility = View.GONE
        } else {
            list.visibility = View.GONE
            requireView().findViewById<LinearLayout>(android.R.id.empty).visibility = View.VISIBLE
        }
    }
}
