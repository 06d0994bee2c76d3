/*
 * Lists partners grouped by category, refreshes them by swipe and opens a partner's link on tap.
 * Two lazy Realm queries feed generateAdapterListContent, which flattens each category into a
 * header followed by its partners. One ArrayList is built in onViewCreated and given to the
 * adapter. Later Realm changes clear and refill that same list in place. Change listeners live
 * from onViewCreated to onDestroyView, and the empty layout shows whenever no partner exists.
 */
package com.soltavia.app.partner

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.soltavia.app.partner.adapter.PartnerListAdapter
import com.soltavia.congress.R
import com.soltavia.core.network.WebService
import com.soltavia.core.network.api.StatisticApi
import com.soltavia.core.persistence.entity.partner.Partner
import com.soltavia.core.persistence.entity.partner.PartnerCategory
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.recycleview.item.HeaderItem
import com.soltavia.core.recycleview.item.ListItem

import io.realm.OrderedRealmCollectionChangeListener
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

/**
 * Partner List View.
 */
class PartnerListFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, ViewHolderListener {

    companion object {
        fun newInstance() =
            PartnerListFragment()
    }

    /**
     * Only categories holding at least one partner, ordered by their sort field; first touched in
     * onViewCreated, which opens the default Realm.
     */
    private val partnerCategories: RealmResults<PartnerCategory> by lazy {
        Realm.getDefaultInstance()
            .where(PartnerCategory::class.java)
            .isNotEmpty("partners")
            .findAll()
            .sort("sort", Sort.ASCENDING)
    }
    /**
     * All partners, used only for the empty check and as a change trigger; display order comes
     * from each category's own list.
     */
    private val partners: RealmResults<Partner> by lazy {
        Realm.getDefaultInstance()
            .where(Partner::class.java)
            .findAll()
    }

    private var adapter: PartnerListAdapter? = null
    private var adapterList: ArrayList<ListItem>? = null

    /*************************************** Lifecycle *****************************************/

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.partner_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Setup RecyclerView
        requireView().findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Kept as a field because updateAdapter refills this instance rather than handing the
        // adapter a new list.
        adapterList = generateAdapterListContent()
        adapterList?.let {
            adapter =
                PartnerListAdapter(
                    it,
                    this
                )
        }
        requireView().findViewById<RecyclerView>(R.id.list).adapter = adapter


        // Either result changing triggers a full rebuild, so a partner edit alone still refreshes
        // the list.
        partnerCategories.addChangeListener(OrderedRealmCollectionChangeListener { _, _ -> updateAdapter() })
        partners.addChangeListener(OrderedRealmCollectionChangeListener { _, _ -> updateAdapter() })

        updateEmptyView()

        //Setup SwipeRefresh
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, a later Realm change would run updateAdapter, whose requireView throws
        // once the view is destroyed.
        partnerCategories.removeAllChangeListeners()
        partners.removeAllChangeListeners()
    }

    /**************************************** Listener *****************************************/

    override fun onRefresh() {
        // The spinner is stopped in the download callback; the view may be gone by then, hence the
        // safe calls.
        context?.let { WebService(it).downloadData { view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = false } }
    }

    /*************************************** Helper ****************************************/

    private fun generateAdapterListContent(): ArrayList<ListItem> {
        val list = ArrayList<ListItem>()
        partnerCategories.forEach {
            // Example: categories A (sort 1, partners Zed and Amy) and B (sort 2, no partners)
            // yield [A, Amy, Zed]; B never reaches here because of the isNotEmpty filter.
            list.add(HeaderItem(it.name.toUpperCase()))
            list.addAll(it.partners!!.sort("name"))
        }
        return list
    }

    private fun updateAdapter() {
        updateEmptyView()
        adapterList?.let {
            if (adapter != null) {
                // No per-item diff is computed, so the whole list is replaced and redrawn.
                it.clear()
                adapterList?.addAll(generateAdapterListContent())
                adapter?.notifyDataSetChanged()
            }
        }
    }

    private fun updateEmptyView() {
        // An invalid result, such as one from a closed Realm, is treated like an empty one.
        if (partners.isValid && partners.isNotEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.list).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(android.R.id.empty).visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.list).visibility = View.GONE
            requireView().findViewById<LinearLayout>(android.R.id.empty).visibility = View.VISIBLE
        }
    }

    override fun onPartnerClicked(partner: Partner) {

        //Tracking
        StatisticApi.sendPartner(partner.partnerId)

        // Tracking is sent before the link is handed to whatever app handles ACTION_VIEW for it.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(partner.link)))
    }
}
