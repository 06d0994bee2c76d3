/*
 * Shows one day's sessions as a list grouped under start-time headers, with each session's sponsor
 * placed right after that session. The fragment keeps a live Realm query of that day's sessions.
 * When the view is created, the query is flattened into headers, sessions and sponsors for the
 * adapter, and the list is rebuilt whenever rows are inserted or deleted. Pull-to-refresh starts a
 * download and stops the spinner when its callback runs. Tapping a session or sponsor swaps in its
 * detail fragment on the back stack.
 */
package com.soltavia.app.session.list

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
import com.soltavia.app.session.detail.SessionDetailFragment
import com.soltavia.app.session.list.adapter.SessionListAdapter
import com.soltavia.app.sponsor.SponsorDetailFragment
import com.soltavia.congress.R
import com.soltavia.core.network.WebService
import com.soltavia.core.persistence.entity.session.Session
import com.soltavia.core.persistence.entity.sponsor.Sponsor
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.recycleview.item.HeaderItem
import com.soltavia.core.recycleview.item.ListItem
import com.soltavia.global.JKDateFormatter
import io.realm.Realm
import androidx.core.os.bundleOf
import io.realm.RealmResults
import io.realm.Sort
import java.util.Date

class SessionListFragment: Fragment(), ViewHolderListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The adapter holds this same list instance, and updateAdapter refills it in place, so no new
     * adapter is ever built after onViewCreated.
     */
    private var adapterList: ArrayList<ListItem>? = null
    private var adapter: SessionListAdapter? = null
    private lateinit var sessions: RealmResults<Session>

    companion object {
        fun newInstance(sessionDateId: String): SessionListFragment {
            val fragment = SessionListFragment()
            // Sessions are assigned here; a fragment that the system builds again (after a
            // rotation) gets them from the id in its arguments. Sorting by startTime then title
            // keeps sessions with equal start times next to each other, which the header grouping
            // depends on.
            fragment.arguments = bundleOf("sessionDateId" to sessionDateId)
            fragment.sessions = Realm.getDefaultInstance().where(Session::class.java)
                .equalTo("sessionDate.sessionDateId", sessionDateId)
                    .sort(arrayOf(Session::startTime.name, Session::title.name), arrayOf(
                            Sort.ASCENDING, Sort.ASCENDING))
                    .findAll()
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A fragment recreated by the system through the no-argument constructor has no sessions
        // yet, so a throwaway instance runs the same query from the saved id; the !! throws if the
        // arguments lack that id.
        if (!::sessions.isInitialized) sessions = newInstance(requireArguments().getString("sessionDateId")!!).sessions
        return inflater.inflate(R.layout.session_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup List
        requireView().findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.list).addItemDecoration(DividerItemDecoration(requireView().findViewById<RecyclerView>(R.id.list).context, DividerItemDecoration.VERTICAL))
        adapterList = generateAdapterListContent()
        adapter = SessionListAdapter(adapterList!!, this)
        requireView().findViewById<RecyclerView>(R.id.list).adapter = adapter

        // Only insertions and deletions rebuild the list; a change to fields of an existing
        // session alone leaves the current grouping on screen.
        sessions.addChangeListener { results, changeSet ->
            if (!changeSet.deletionRanges.isEmpty() || !changeSet.insertionRanges.isEmpty()) {
                updateAdapter()
            }
        }

        // Set up empty view
        updateEmptyView()

        // Setup refresh listener which triggers new data loading
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // sessions outlives the view; its listener goes with the view, so none acts once the view
        // is gone and a new view adds the only one.
        sessions.removeAllChangeListeners()
    }

    override fun onRefresh() {
        context?.let { context ->
            WebService(context).downloadData {
                // The view may be gone by the time the download finishes, and the ?. calls then
                // skip resetting the spinner.
                view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = false
            }
        }
    }

    // Create session list with headers
    private fun generateAdapterListContent(): ArrayList<ListItem> {
        // The sorted results are walked once, and a header is emitted whenever startTime differs
        // from the previous session. Example: S1 at 9:00, S2 at 9:00 with a sponsor, and S3 at
        // 10:30 give Header(9:00), S1, S2, Sponsor, Header(10:30), S3.
        val adapterList = ArrayList<ListItem>()
        var currentStartTime: Date? = null

        sessions.forEach { session ->
            if (currentStartTime == null) {
                adapterList.add(HeaderItem(JKDateFormatter.displayTime(session.startTime)))
                adapterList.add(session)
                currentStartTime = session.startTime
            } else if (currentStartTime?.equals(session.startTime) == true) {
                adapterList.add(session)
            } else {
                adapterList.add(HeaderItem(JKDateFormatter.displayTime(session.startTime)))
                adapterList.add(session)
                currentStartTime = session.startTime
            }

            // The sponsor follows its session inside the same group, so it sits before the next
            // header.
            session.sponsor?.let {
                adapterList.add(it)
            }
        }

        return adapterList
    }

    private fun updateEmptyView() {
        // Results whose Realm has been closed are no longer valid; in that case, and when the day
        // has no sessions, the empty view is shown instead of the list.
        if (sessions.isValid && sessions.size > 0) {
            requireView().findViewById<RecyclerView>(R.id.list).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(android.R.id.empty).visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.list).visibility = View.GONE
            requireView().findViewById<LinearLayout>(android.R.id.empty).visibility = View.VISIBLE
        }
    }

    private fun updateAdapter() {
        updateEmptyView()
        adapterList?.let { list ->
            adapter?.let { adapter ->
                list.clear()
                list.addAll(generateAdapterListContent())
                // A full notify is used because inserted or removed sessions shift the positions
                // of headers and sponsors throughout the list.
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun onSessionClicked(session: Session) {
        val nextFrag = SessionDetailFragment.newInstance(session.sessionId)
        // The four animations are enter, exit, popEnter and popExit; adding the transaction to the
        // back stack lets Back return to this list.
        requireActivity().supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left, R.anim.anim_slide_in_right, R.anim.anim_slide_out_right)
                .replace(R.id.fragment_container, nextFrag)
                .addToBackStack(nextFrag.javaClass.name)
                .commit()
    }

    override fun onSponsorClicked(sponsor: Sponsor) {
        val nextFrag = SponsorDetailFragment.newInstance(sponsor.sponsorId)
        // This uses the same transaction as a session click, so Back from sponsor details also
        // returns to this list.
        requireActivity().supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left, R.anim.anim_slide_in_right, R.anim.anim_slide_out_right)
                .replace(R.id.fragment_container, nextFrag)
                .addToBackStack(nextFrag.javaClass.name)
                .commit()
    }
}
