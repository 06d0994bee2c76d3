/*
 * Shows the stored speakers as a list sorted by last name, with a one-letter header row before
 * each run of names that share a first letter. A lazily created live Realm query feeds
 * generateAdapterListContent, which builds the flat item list handed to the adapter. A Realm
 * change listener rebuilds that list whenever speakers are inserted or deleted, and toggles the
 * empty view as well. onViewCreated must create adapterList and adapter before registering the
 * listener, and onDestroyView removes it again. Pull-to-refresh starts a download, and tapping a
 * speaker opens the detail screen on the back stack.
 */
package com.soltavia.app.speaker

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
import com.soltavia.app.speaker.adapter.SpeakerListAdapter
import com.soltavia.congress.R
import com.soltavia.core.network.WebService
import com.soltavia.core.persistence.entity.speaker.Speaker
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.recycleview.item.HeaderItem
import com.soltavia.core.recycleview.item.ListItem
import io.realm.Realm
import io.realm.RealmResults
import java.util.Locale

class SpeakerListFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, ViewHolderListener {
    companion object {
        fun newInstance(): SpeakerListFragment = SpeakerListFragment()
    }

    /**
     * Created on first access in onViewCreated; Realm keeps these results live, so later downloads
     * show up here and fire the change listener.
     */
    private val speakers: RealmResults<Speaker> by lazy {
        Realm.getDefaultInstance().where(Speaker::class.java).findAll().sort("lastName")
    }
    /**
     * updateAdapter refills this same instance in place and then notifies the adapter.
     */
    private var adapterList: ArrayList<ListItem>? = null
    private var adapter: SpeakerListAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.speaker_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.list).layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        val dividerItemDecoration = DividerItemDecoration(
            requireView().findViewById<RecyclerView>(R.id.list).context,
            DividerItemDecoration.VERTICAL
        )
        requireView().findViewById<RecyclerView>(R.id.list).addItemDecoration(dividerItemDecoration)

        adapterList = generateAdapterListContent()
        adapter = SpeakerListAdapter(adapterList!!, this)
        requireView().findViewById<RecyclerView>(R.id.list).adapter = adapter

        // Rebuild the list only when speakers were added or removed
        speakers.addChangeListener { _, changeSet ->
            if (changeSet.deletionRanges.isNotEmpty() || changeSet.insertionRanges.isNotEmpty()) {
                // Changes that only edit existing speakers do not rebuild the list.
                updateAdapter()
            }
        }

        // Covers the first display, before any change has arrived.
        updateEmptyView()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Without this, a change arriving after the view is gone would reach requireView in
        // updateEmptyView, which throws when no view exists.
        speakers.removeAllChangeListeners()
    }

    override fun onRefresh() {
        context?.let {
            // The result is ignored; the spinner stops either way, and the null-safe lookup covers
            // a view destroyed before the download ends.
            WebService(it).downloadData { result ->
                view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = false
            }
        }
    }

    override fun onSpeakerClicked(speaker: Speaker) {
        val speakerDetailFragment = SpeakerDetailFragment.newInstance(speaker.speakerId)
        requireActivity().supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.anim_slide_in_left,
                R.anim.anim_slide_out_left,
                R.anim.anim_slide_in_right,
                R.anim.anim_slide_out_right
            )
            replace(R.id.fragment_container, speakerDetailFragment)
            // Pressing back pops this transaction and returns to the list with the two reverse
            // animations.
            addToBackStack(speakerDetailFragment::class.java.name)
            commit()
        }
    }

    private fun generateAdapterListContent(): ArrayList<ListItem> {
        val list: ArrayList<ListItem> = ArrayList()
        var lastHeader: String? = null

        speakers.forEach {
            // Uses the uppercased first character, so "miller" gets the header "M".
            val header: String = it.lastName.uppercase(Locale.getDefault()).substring(0, 1)
            // Because speakers is sorted by lastName, equal letters are adjacent; Adams, Baker and
            // Brown yield A, Adams, B, Baker, Brown.
            if (lastHeader == null || lastHeader != header) {
                lastHeader = header
                list.add(HeaderItem(header))
            }
            list.add(it)
        }

        return list
    }

    private fun updateEmptyView() {
        // Invalid results, for example after the Realm is closed, are shown the same way as an
        // empty list.
        if (speakers.isValid && speakers.size > 0) {
            requireView().findViewById<RecyclerView>(R.id.list).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(android.R.id.empty).visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.list).visibility = View.GONE
            requireView().findViewById<LinearLayout>(android.R.id.empty).visibility = View.VISIBLE
        }
    }

    private fun updateAdapter() {
        updateEmptyView()

        // Skips the rebuild if no adapter is attached yet, but the empty view is still updated.
        if (adapterList == null || adapter == null) {
            return
        }

        adapterList!!.clear()
        adapterList!!.addAll(generateAdapterListContent())
        // A full rebind is used because every item, headers included, was regenerated.
        adapter!!.notifyDataSetChanged()
    }
}
