/*
 * Lists posters grouped by category and opens a detail fragment when a poster is tapped. Two
 * lazily built Realm queries feed generateAdapterListContent: categories that have posters, and
 * all posters sorted by title. Change listeners on both queries rebuild the shared adapterList in
 * place and refresh the adapter and the empty view. The listeners are attached in onViewCreated
 * and removed in onDestroyView, so updateAdapter and updateEmptyView, which call requireView, only
 * run while the view exists. Swipe-to-refresh starts a download and stops the spinner in its
 * callback.
 */
package com.soltavia.app.poster.list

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

import com.soltavia.app.poster.detail.PosterDetailFragment
import com.soltavia.app.poster.list.adapter.PosterListAdapter
import com.soltavia.congress.R
import com.soltavia.core.network.WebService
import com.soltavia.core.persistence.entity.poster.Poster
import com.soltavia.core.persistence.entity.poster.PosterCategory
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.recycleview.item.HeaderItem
import com.soltavia.core.recycleview.item.ListItem

import io.realm.OrderedRealmCollectionChangeListener
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

class PosterListFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, ViewHolderListener {

    companion object {
        fun newInstance(): PosterListFragment {
            return PosterListFragment()
        }
    }

    private var adapter: PosterListAdapter? = null
    private var adapterList: ArrayList<ListItem>? = null

    /**
     * Built on first use in onViewCreated; keeps categories whose posters list is non-empty, in
     * ascending sort-field order.
     */
    private val posterCategories: RealmResults<PosterCategory> by lazy {
        Realm.getDefaultInstance().where(PosterCategory::class.java)
            .isNotEmpty("posters").findAll().sort("sort", Sort.ASCENDING)
    }

    /**
     * Used for the empty-view check, and its listener rebuilds the list when poster data changes
     * without any category change.
     */
    private val posters: RealmResults<Poster> by lazy {
        Realm.getDefaultInstance().where(Poster::class.java)
            .sort("title", Sort.ASCENDING).findAll()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.poster_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(context)

        val dividerItemDecoration = DividerItemDecoration(
            requireView().findViewById<RecyclerView>(R.id.list).context,
            DividerItemDecoration.VERTICAL
        )
        requireView().findViewById<RecyclerView>(R.id.list).addItemDecoration(dividerItemDecoration)

        // updateAdapter clears and refills this same list object instead of creating a new
        // adapter.
        adapterList = generateAdapterListContent()
        adapter = PosterListAdapter(adapterList!!, this)
        requireView().findViewById<RecyclerView>(R.id.list).adapter = adapter

        // Change sets are ignored: any change in either query rebuilds the whole list and calls
        // notifyDataSetChanged.
        posterCategories.addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<PosterCategory>> { _, _ ->
            updateAdapter()
        })

        posters.addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<Poster>> { _, _ ->
            updateAdapter()
        })

        // Runs after the adapter is attached so the first display already shows either the list or
        // the empty view.
        updateEmptyView()

        // Setup refresh listener which triggers new data loading
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listeners capture this fragment; removing them stops rebuilds that would call
        // requireView after the view is gone.
        posterCategories.removeAllChangeListeners()
        posters.removeAllChangeListeners()
    }

    override fun onPosterClicked(poster: Poster) {
        val fragment = PosterDetailFragment.newInstance(poster.posterId)

        val ft = requireActivity().supportFragmentManager.beginTransaction()

        // Animations are given in order: enter, exit, pop enter, pop exit.
        ft.setCustomAnimations(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left, R.anim.anim_slide_in_right, R.anim.anim_slide_out_right)

        ft.replace(R.id.fragment_container, fragment)
        ft.addToBackStack(fragment.javaClass.name)
        ft.commit()
    }

    /**
     * Skips the download if the fragment has no context; the callback uses view?. because the view
     * may be destroyed before the download ends.
     */
    override fun onRefresh() {
        context?.let {
            WebService(it).downloadData() {
                view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = false
            }
        }
    }

    /**
     * Example: categories A (posters A1, A2) and B (B1) give [Header "A", A1, A2, Header "B", B1],
     * while a single category A gives [A1, A2] with no header. Each category's posters are sorted
     * by title.
     */
    private fun generateAdapterListContent(): ArrayList<ListItem> {
        val adapterList: ArrayList<ListItem> = ArrayList()

        for (posterCategory in posterCategories) {
            if (posterCategories.size != 1) {
                adapterList.add(HeaderItem(posterCategory.name.toUpperCase()))
            }

            adapterList.addAll(posterCategory.posters!!.sort("title"))
        }

        return adapterList
    }

    private fun updateAdapter() {
        updateEmptyView()

        // Even when the list or adapter is unset, the empty view is still updated before this
        // early return.
        if (adapterList == null || adapter == null) {
            return
        }
        adapterList!!.clear()
        adapterList!!.addAll(generateAdapterListContent())
        adapter!!.notifyDataSetChanged()
    }

    private fun updateEmptyView() {
        // An invalid result set is treated like an empty one and shows the empty view.
        if (!posters.isValid || posters.size <= 0) {
            requireView().findViewById<RecyclerView>(R.id.list).visibility = View.GONE
            requireView().findViewById<LinearLayout>(android.R.id.empty).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RecyclerView>(R.id.list).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(android.R.id.empty).visibility = View.GONE
        }
    }

}
