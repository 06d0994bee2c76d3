/*
 * Lists every Map in the default Realm, sorted by name, and opens MapDetailFragment for a tapped
 * one. The same live RealmResults feeds the adapter and a change listener that switches between
 * the list and the empty view. That listener is added in onViewCreated and removed in
 * onDestroyView, so it runs only while the view exists. Pull-to-refresh starts
 * WebService.downloadData and stops the spinner in its callback. The list itself changes only
 * through the live results.
 */
package com.soltavia.app.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.soltavia.app.map.adapter.MapListAdapter
import com.soltavia.congress.R
import com.soltavia.core.network.WebService
import com.soltavia.core.persistence.entity.map.Map
import com.soltavia.core.recycleview.ViewHolderListener

import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults

import kotlinx.android.synthetic.main.map_fragment.view.*

class MapListFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener,
    ViewHolderListener {

    private var adapter: MapListAdapter? = null
    // The query is built on first use, which is in onViewCreated. Realm keeps the results live, so
    // later writes to Map rows appear in them and fire their change listeners.
    private val maps: RealmResults<Map> by lazy {
        Realm.getDefaultInstance()
            .where(Map::class.java)
            .findAll()
            .sort("name")
    }

    /*
     * *******************************************************************************************
     *                                          override
     * ********************************************************************************************
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(
            R.layout.map_fragment,
            container, false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val dividerItemDecoration = DividerItemDecoration(requireView().list.context, DividerItemDecoration.VERTICAL)
        requireView().list.addItemDecoration(dividerItemDecoration)
        // The adapter receives this fragment as its ViewHolderListener, so taps on a row come back
        // to onMapClicked.
        adapter = MapListAdapter(maps, this)
        requireView().list.adapter = adapter
        // The listener reruns updateEmptyView on each change. The direct call after it sets the
        // right state for the data already loaded.
        maps.addChangeListener(RealmChangeListener { updateEmptyView() })
        updateEmptyView()

        requireView().swipe_refresh.setOnRefreshListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removing the listeners here stops updateEmptyView from calling requireView once the view
        // is gone, where requireView would throw.
        maps.removeAllChangeListeners()
    }

    /*
     * *******************************************************************************************
     *                                          SwipeRefreshLayout.OnRefreshListener
     * ********************************************************************************************
     */
    override fun onRefresh() {
        // Nothing runs when the fragment has no context, since WebService is built from one.
        context?.let {
            val webService = WebService(it)
            webService.downloadData {
                // The ?. calls make this a no-op when the callback arrives after the view has been
                // destroyed.
                view?.swipe_refresh?.isRefreshing = false
            }
        }
    }

    /*
     * *******************************************************************************************
     *                                          ViewHolderListener
     * ********************************************************************************************
     */
    override fun onMapClicked(map: Map) {
        val fragment = MapDetailFragment.newInstance(map.mapId)
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        // The four animations are enter, exit, pop-enter and pop-exit, in that order, so returning
        // from the detail screen plays the slide-right pair.
        transaction.setCustomAnimations(
            R.anim.anim_slide_in_left,
            R.anim.anim_slide_out_left,
            R.anim.anim_slide_in_right,
            R.anim.anim_slide_out_right
        )
        transaction.replace(R.id.fragment_container, fragment)
        // Adding the transaction to the back stack lets the popBackStack in
        // MapDetailFragment.onBackPressed bring this list back.
        transaction.addToBackStack(fragment::class.java.name)
        transaction.commit()
    }

    /*
     * *******************************************************************************************
     *                                          private functions
     * ********************************************************************************************
     */
    private fun updateEmptyView() {
        // A result set that is no longer valid, for example after its Realm is closed, is treated
        // the same as an empty one.
        if (!maps.isValid || maps.size <= 0) {
            requireView().list.visibility = View.GONE
            requireView().findViewById<LinearLayout>(android.R.id.empty).visibility = View.VISIBLE
        } else {
            requireView().list.visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(android.R.id.empty).visibility = View.GONE
        }
    }

    companion object {
        fun newInstance(): MapListFragment {
            return MapListFragment()
        }
    }
}
