/*
 * Shows the stored points of interest as a vertical list sorted by name, grouped under
 * first-letter headers, with an empty view shown when there are none. onViewCreated builds the
 * item list, hands it to the adapter and registers a Realm change listener that rebuilds that list
 * on insertions or deletions. onDestroyView removes the listener. Pull-to-refresh starts a
 * download whose callback stops the spinner, and a tap opens the detail screen with the item's id.
 */
package com.soltavia.app.poi

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.soltavia.app.poi.adapter.PointOfInterestListAdapter
import com.soltavia.congress.R
import com.soltavia.core.network.WebService
import com.soltavia.core.persistence.entity.poi.Poi
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.recycleview.item.HeaderItem
import com.soltavia.core.recycleview.item.ListItem

import io.realm.Realm

import kotlinx.android.synthetic.main.poi_fragment.*

class PointOfInterestListFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, ViewHolderListener {

    // The query is lazy, so it first runs in onViewCreated; the Realm results are live and reflect
    // later changes without re-querying.
    private val pois by lazy { Realm.getDefaultInstance().where(Poi::class.java).findAll().sort("name") }
    // This list is refilled in place by updateAdapter rather than reassigned, and the adapter is
    // then told to redraw.
    private var adapterList: ArrayList<ListItem>? = null
    private var adapter: PointOfInterestListAdapter? = null

    companion object {
        fun newInstance() = PointOfInterestListFragment()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.poi_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val dividerItemDecoration = DividerItemDecoration(list.context, DividerItemDecoration.VERTICAL)
        list.addItemDecoration(dividerItemDecoration)

        adapterList = generateAdapterListContent()
        adapter = PointOfInterestListAdapter(adapterList!!, this)
        list.adapter = adapter
        // Only insertions or deletions trigger a rebuild; field changes on existing objects leave
        // the list as it is.
        pois.addChangeListener { _, changeSet ->
            val modified = !changeSet.deletionRanges.isEmpty() || !changeSet.insertionRanges.isEmpty()

            if (modified) {
                updateAdapter()
            }
        }

        updateEmptyView()

        swipe_refresh.setOnRefreshListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener reads the list and empty views, which are gone with the view.
        pois.removeAllChangeListeners()
    }

    override fun onPoiClicked(poi: Poi) {
        val intent = Intent(activity, PointOfInterestDetailActivity::class.java)
        intent.putExtra("POI_ID", poi.poiId)
        startActivityForResult(intent, 1)
    }

    override fun onRefresh() {
        context?.apply {
            WebService(this).downloadData {
                // The refresh spinner is stopped only from the download callback, if the view is still there.
                swipe_refresh?.isRefreshing = false
            }
        }
    }

    private fun generateAdapterListContent(): ArrayList<ListItem> {
        val content = ArrayList<ListItem>()
        var indexCharacter: String? = null

        pois.forEach {
            // Headers come from the uppercased first letter, so with the name sort, "apple",
            // "Avocado", "Bakery" give header A, apple, Avocado, header B, Bakery.
            if (indexCharacter == null || indexCharacter != it.name.toUpperCase().substring(0, 1)) {
                indexCharacter = it.name.toUpperCase().substring(0, 1)
                content.add(HeaderItem(indexCharacter!!))
            }
            content.add(it)
        }
        return content
    }

    private fun updateEmptyView() {
        // isValid is false once the backing Realm is closed, and an invalid or empty result shows
        // the empty view instead.
        if (pois.isValid && pois.size > 0) {
            list.visibility = View.VISIBLE
            empty.visibility = View.GONE
        } else {
            list.visibility = View.GONE
            empty.visibility = View.VISIBLE
        }
    }

    private fun updateAdapter() {
        // The empty view is updated first, so it switches even when the adapter or list is still
        // null.
        updateEmptyView()
        adapterList?.let { adapterList ->
            adapter?.let { adapter ->
                adapterList.clear()
                adapterList.addAll(generateAdapterListContent())
                adapter.notifyDataSetChanged()
            }
        }
    }
}
