/*
 * Shows the running, not yet submitted polls from the default Realm, sorted by name, in a vertical
 * RecyclerView, and swaps in an empty view whenever the live results have no rows. The same live
 * results object feeds both the adapter and a change listener, so the list and the empty view
 * follow each other. A pull-to-refresh starts a WebService download whose callback only stops the
 * spinner. Tapping a row opens a modal dialog for that poll with this fragment as its target. The
 * listener added when the view is created is removed when the view is destroyed.
 */
package com.soltavia.app.poll.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.soltavia.app.poll.detail.PollModalFragment
import com.soltavia.app.poll.list.adapter.PollListAdapter
import com.soltavia.congress.R
import com.soltavia.core.network.WebService
import com.soltavia.core.persistence.entity.poll.Poll
import com.soltavia.core.recycleview.ViewHolderListener

import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

import kotlinx.android.synthetic.main.poll_fragment.*

class PollListFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, ViewHolderListener {


    private lateinit var adapter: PollListAdapter
    // Lazy, so the query first runs when onViewCreated reads it; RealmResults are live, so this
    // one object reflects later writes without being queried again.
    private val polls: RealmResults<Poll> by lazy {
        // running polls that have not been submitted yet
        Realm.getDefaultInstance().where(Poll::class.java)
                .equalTo("state", "running")
                .equalTo("submitted", false)
                .sort("name", Sort.ASCENDING)
                .findAll()

    }

    companion object {
        fun newInstance(): PollListFragment = PollListFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.poll_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setup adapter for list view
        list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val dividerItemDecoration = DividerItemDecoration(list.context, DividerItemDecoration.VERTICAL)
        list.addItemDecoration(dividerItemDecoration)

        // The adapter gets the same results object that drives updateEmptyView, so row count and
        // empty view agree.
        adapter = PollListAdapter(polls, this)
        list.adapter = adapter

        // observe data changes
        polls.addChangeListener { _ -> updateEmptyView() }
        // Called once directly because the change listener only fires on later changes, not for
        // the state at registration.
        updateEmptyView()

        // setup swipe refresh layout
        swipe_refresh.setOnRefreshListener(this)
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The lazy results outlive the view, so without this a later change would touch the
        // destroyed view's list and empty widgets.
        polls.removeAllChangeListeners()
    }

    override fun onPollClicked(poll: Poll) {
        val modalFragment = PollModalFragment.newInstance(poll.pollId)
        // Request code 1 marks results the modal sends back to this fragment through the
        // target-fragment link.
        modalFragment.setTargetFragment(this, 1)
        modalFragment.show(requireActivity().supportFragmentManager, PollModalFragment::class.toString())
    }


    // When the fragment is detached, context is null and nothing is downloaded; the safe call on
    // swipe_refresh covers a view that is gone before the download ends.
    override fun onRefresh() {
        context?.let {
            // Download data and stop the refresh indicator when complete
            WebService(it).downloadData { _ -> swipe_refresh?.isRefreshing = false }
        }
    }

    private fun updateEmptyView() {
        // isValid is false once the backing Realm is closed, so results that are invalid or have
        // zero rows both show the empty view.
        if (polls.isValid && (polls.size > 0)) {
            list.visibility = View.VISIBLE
            empty.visibility = View.GONE

        } else {
            list.visibility = View.GONE
            empty.visibility = View.VISIBLE
        }
    }

}
