/*
 * Shows exhibitors from the local Realm database as a list sorted by name, with a letter header
 * before each run of names that start with the same letter. onViewCreated builds the item list
 * once, hands it to the adapter and registers a change listener on the live query. When the
 * listener sees inserts or deletes, it rebuilds the same list object in place and refreshes the
 * empty view. Pull-to-refresh starts a download, and tapping an item opens the detail screen.
 */
package com.soltavia.app.exhibitor

import android.content.Intent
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

import com.soltavia.app.exhibitor.adapter.ExhibitorListAdapter
import com.soltavia.congress.R
import com.soltavia.core.network.WebService
import com.soltavia.core.persistence.entity.exhibitor.Exhibitor
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.recycleview.item.HeaderItem
import com.soltavia.core.recycleview.item.ListItem

import io.realm.Realm
import io.realm.OrderedCollectionChangeSet
import io.realm.OrderedRealmCollectionChangeListener
import io.realm.RealmResults

import java.util.Locale

class ExhibitorListFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, ViewHolderListener {

    /**
     * The query is built on first access and sorted by name, and its RealmResults keep updating as
     * the database changes.
     */
    private val exhibitors: RealmResults<Exhibitor> by lazy {
        Realm.getDefaultInstance().where(Exhibitor::class.java).findAll().sort("name")
    }

    /**
     * The adapter holds this same list object, so updateAdapter fills it again in place and does
     * not swap it for a new one.
     */
    private var adapterList: ArrayList<ListItem>? = null
    private var adapter: ExhibitorListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.exhibitor_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view.findViewById<RecyclerView>(R.id.list).addItemDecoration(DividerItemDecoration(view.findViewById<RecyclerView>(R.id.list).context, DividerItemDecoration.VERTICAL))

        // The list and the adapter are set before the listener is added, so a change notice always
        // finds both of them non-null.
        adapterList = generateAdapterListContent()

        adapter = ExhibitorListAdapter(adapterList!!, this)
        view.findViewById<RecyclerView>(R.id.list).adapter = adapter

        exhibitors.addChangeListener(object : OrderedRealmCollectionChangeListener<RealmResults<Exhibitor>> {
            override fun onChange(t: RealmResults<Exhibitor>?, changeSet: OrderedCollectionChangeSet) {
                // Query results are updated in real time with fine grained notifications.
                if (!changeSet.deletionRanges.isEmpty() || !changeSet.insertionRanges.isEmpty()) {
                    updateAdapter()
                }
            }
        })

        // Sets the starting visibility, because the listener only runs after later changes.
        updateEmptyView()

        view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener(this)
    }

    override fun onRefresh() {
        context?.let { context ->
            WebService(context).downloadData {
                // The download callback ends the spinner, and the safe calls cover a fragment
                // whose view is already gone.
                view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = false
            }
        }
    }

    /**
     * A header is added only when the first letter differs from the one before it, so "apple",
     * "Avis", "Bolt" gives A, apple, Avis, B, Bolt.
     */
    private fun generateAdapterListContent(): ArrayList<ListItem> {
        val adapterList = ArrayList<ListItem>()

        var previous: String? = null
        for (exhibitor in exhibitors) {
            val current = exhibitor.name.uppercase(Locale.getDefault()).substring(0, 1)
            if (current != previous) {
                previous = current
                adapterList.add(HeaderItem(current))
            }
            adapterList.add(exhibitor)
        }
        return adapterList
    }

    private fun updateEmptyView() {
        // A closed or invalid result set is treated the same as an empty one.
        if (exhibitors.isValid && exhibitors.size > 0) {
            view?.findViewById<RecyclerView>(R.id.list)?.visibility = View.VISIBLE
            view?.findViewById<LinearLayout>(android.R.id.empty)?.visibility = View.GONE
        } else {
            view?.findViewById<RecyclerView>(R.id.list)?.visibility = View.GONE
            view?.findViewById<LinearLayout>(android.R.id.empty)?.visibility = View.VISIBLE
        }
    }

    private fun updateAdapter() {
        updateEmptyView()

        // Both fields are null until onViewCreated runs, so an earlier call only updates the empty
        // view.
        if (adapterList != null && adapter != null) {
            adapterList!!.clear()
            adapterList!!.addAll(generateAdapterListContent())
            adapter!!.notifyDataSetChanged()
        }
    }

    companion object {
        fun newInstance(): ExhibitorListFragment {
            return ExhibitorListFragment()
        }
    }

    override fun onExhibitorClicked(exhibitor: Exhibitor) {
        val intent = Intent(activity, ExhibitorDetailActivity::class.java)
        // The detail activity gets only the exhibitor's id under "EXHIBITOR_ID", and request code
        // 1 tags the result.
        intent.putExtra("EXHIBITOR_ID", exhibitor.exhibitorId)
        startActivityForResult(intent, 1)
    }
}
