/*
 * Shows a two-column home screen of a logo, Realm links and home-screen sponsors. Two lazy, sorted
 * Realm queries feed generateAdapterListContent, which flattens them into one list shared with
 * HomeListAdapter. Change listeners on both queries rebuild that list in place when rows are
 * inserted or deleted, and onDestroyView removes them. Pull-to-refresh starts a WebService
 * download and stops the spinner in its callback. Link taps log a statistic and open the URL;
 * sponsor taps push a detail fragment onto the back stack.
 */
package com.soltavia.app.home

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.soltavia.app.home.adapter.HomeListAdapter
import com.soltavia.app.home.adapter.decoration.HomeSpacingDecoration
import com.soltavia.app.home.adapter.item.LogoItem
import com.soltavia.app.sponsor.SponsorDetailFragment
import com.soltavia.congress.R
import com.soltavia.core.network.WebService
import com.soltavia.core.network.api.StatisticApi
import com.soltavia.core.persistence.entity.link.Link
import com.soltavia.core.persistence.entity.sponsor.Sponsor
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.recycleview.item.HeaderItem
import com.soltavia.core.recycleview.item.ListItem
import io.realm.OrderedCollectionChangeSet
import io.realm.OrderedRealmCollectionChangeListener
import io.realm.Realm
import io.realm.RealmResults
import org.jetbrains.anko.AnkoLogger

class HomeFragment :
    Fragment(),
    SwipeRefreshLayout.OnRefreshListener,
    ViewHolderListener,
    AnkoLogger {

    /**
     * The adapter and the span lookup both read this same list object, so it is mutated in place,
     * never swapped.
     */
    private var adapterList: ArrayList<ListItem>? = null
    private var adapter: HomeListAdapter? = null

    /**
     * Built on first access and kept for the fragment's life, so later views attach listeners to
     * the same results.
     */
    private val sponsors by lazy {
        Realm.getDefaultInstance()
            .where(Sponsor::class.java)
            .equalTo("homescreen", true)
            .sort("sort")
            .findAll()
    }

    private val links by lazy {
        Realm.getDefaultInstance()
            .where(Link::class.java)
            .sort("sort")
            .findAll()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.home_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Links take one of two columns; logo, headers and sponsors span both. For [logo, header,
        // link, link, link], the first two links share a row and the third sits alone.
        val gridLayoutManager = GridLayoutManager(context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (adapterList?.get(position)) {
                        is Link -> 1
                        is Sponsor -> 2
                        else -> 2
                    }
                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.list).layoutManager = gridLayoutManager
        requireView().findViewById<RecyclerView>(R.id.list).addItemDecoration(HomeSpacingDecoration(2, 20))

        // Built before the listeners are registered, so any change callback finds a list and
        // adapter to rebuild.
        adapterList = generateAdapterListContent()
        adapter = HomeListAdapter(adapterList!!, this)
        requireView().findViewById<RecyclerView>(R.id.list).adapter = adapter

        sponsors.addChangeListener(object : OrderedRealmCollectionChangeListener<RealmResults<Sponsor>> {
            override fun onChange(collection: RealmResults<Sponsor>, changeSet: OrderedCollectionChangeSet) {
                // Only rebuild when items were inserted or deleted.
                if (changeSet.deletionRanges.isEmpty() && changeSet.insertionRanges.isEmpty()) {
                    return
                }

                updateAdapter()
            }
        })

        links.addChangeListener(object : OrderedRealmCollectionChangeListener<RealmResults<Link>> {
            override fun onChange(collection: RealmResults<Link>, changeSet: OrderedCollectionChangeSet) {
                // Only rebuild when items were inserted or deleted.
                if (changeSet.deletionRanges.isEmpty() && changeSet.insertionRanges.isEmpty()) {
                    return
                }

                updateAdapter()
            }
        })

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener(this)
    }

    /**
     * The lazy results outlive the view; dropping listeners here stops updateAdapter calls for a
     * destroyed view, and a new view registers fresh ones.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        sponsors.removeAllChangeListeners()
        links.removeAllChangeListeners()
    }

    companion object {
        fun newInstance(): HomeFragment = HomeFragment()
    }

    override fun onRefresh() {
        // Nothing is downloaded while the fragment is detached and context is null.
        context?.let {
            WebService(it).downloadData {
                // The callback can run after the view is gone; the null-checked lookup then just
                // skips the spinner reset.
                view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = false
            }
        }
    }

    private fun updateAdapter() {
        // Skips rebuilding until onViewCreated has set both.
        if (adapterList != null && adapter != null) {
            adapterList!!.clear()
            adapterList?.addAll(generateAdapterListContent())
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Order is logo, links block, sponsors block; an empty section also drops its header. With 0
     * links and 3 sponsors this gives 5 items.
     */
    private fun generateAdapterListContent(): ArrayList<ListItem> {
        val list = ArrayList<ListItem>()

        list.add(LogoItem())

        if (links.size > 0) {
            list.add(HeaderItem(getString(R.string.quick_links).toUpperCase()))
            list.addAll(links)
        }

        if (sponsors.size > 0) {
            list.add(HeaderItem(getString(R.string.sponsors_home).toUpperCase()))
            list.addAll(sponsors)
        }

        return list
    }

    override fun onLinkClicked(link: Link) {
        StatisticApi.sendLink(link.linkId)
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.url)))
    }

    override fun onSponsorClicked(sponsor: Sponsor) {
        // Only the sponsor's id is passed to the detail fragment.
        val fragment = SponsorDetailFragment.newInstance(sponsor.sponsorId)

        requireActivity().supportFragmentManager.beginTransaction().apply {
            // Enter and exit animations for the push, then the pair used when Back pops it.
            setCustomAnimations(
                R.anim.anim_slide_in_left,
                R.anim.anim_slide_out_left,
                R.anim.anim_slide_in_right,
                R.anim.anim_slide_out_right
            )

            replace(R.id.fragment_container, fragment)
            // Back returns to the home screen, running the pop animations.
            addToBackStack(fragment.javaClass.name)

            commit()
        }
    }
}
