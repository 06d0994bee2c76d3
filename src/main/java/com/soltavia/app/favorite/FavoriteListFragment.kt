/*
 * Shows one scrolling list of every record whose favorite flag is set, across six kinds (speakers,
 * sessions, speeches, exhibitors, points of interest, posters), each group under an uppercase
 * header. Six lazily built Realm queries feed generateAdapterListContent, which flattens them into
 * one list for the adapter. Change listeners on each query rebuild that list and switch between
 * the list and the empty view. Listeners are added in onViewCreated and removed in onDestroyView.
 * Taps come back through the ViewHolderListener callbacks and open a detail fragment or activity,
 * and swipe-to-refresh starts a data download.
 */
package com.soltavia.app.favorite

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.soltavia.app.exhibitor.ExhibitorDetailActivity
import com.soltavia.app.favorite.adapter.FavoriteListAdapter
import com.soltavia.app.poi.PointOfInterestDetailActivity
import com.soltavia.app.poster.detail.PosterDetailFragment
import com.soltavia.app.session.detail.SessionDetailFragment
import com.soltavia.app.session.speech.SpeechDetailFragment
import com.soltavia.app.speaker.SpeakerDetailFragment
import com.soltavia.congress.R
import com.soltavia.core.network.WebService
import com.soltavia.core.persistence.entity.exhibitor.Exhibitor
import com.soltavia.core.persistence.entity.poi.Poi
import com.soltavia.core.persistence.entity.poster.Poster
import com.soltavia.core.persistence.entity.session.Session
import com.soltavia.core.persistence.entity.session.Speech
import com.soltavia.core.persistence.entity.speaker.Speaker
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.recycleview.item.HeaderItem
import com.soltavia.core.recycleview.item.ListItem
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort
import kotlinx.android.synthetic.main.favorite_fragment.*

class FavoriteListFragment : Fragment(),
    SwipeRefreshLayout.OnRefreshListener, ViewHolderListener {

    // Set in onViewCreated and handed to the adapter. updateAdapter clears and refills this same
    // instance instead of assigning a new one, then notifies the adapter.
    private lateinit var adapterList: ArrayList<ListItem>
    private lateinit var adapter: FavoriteListAdapter

    // Each query runs on first access, which first happens in generateAdapterListContent during
    // onViewCreated. The results are live Realm results, so a record's favorite flag changing
    // later adds it to or drops it from the set, and the change listeners react to that.
    private val exhibitors: RealmResults<Exhibitor> by lazy {
        Realm.getDefaultInstance().where(Exhibitor::class.java)
            .equalTo("favorite", true)
            .sort("name").findAll()
    }

    private val pois: RealmResults<Poi> by lazy {
        Realm.getDefaultInstance().where(Poi::class.java)
            .equalTo("favorite", true)
            .sort("name").findAll()
    }

    // Speakers are ordered by last name, unlike exhibitors and POIs, which are ordered by name.
    private val speakers: RealmResults<Speaker> by lazy {
        Realm.getDefaultInstance().where(Speaker::class.java)
            .equalTo("favorite", true)
            .sort("lastName").findAll()
    }

    // Sessions and speeches are both ordered by start time, earliest first.
    private val sessions: RealmResults<Session> by lazy {
        Realm.getDefaultInstance().where(Session::class.java)
            .equalTo("favorite", true)
            .sort("startTime").findAll()
    }

    // Posters are ordered by number with the direction given explicitly as ascending.
    private val posters: RealmResults<Poster> by lazy {
        Realm.getDefaultInstance().where(Poster::class.java)
            .equalTo("favorite", true)
            .sort("number", Sort.ASCENDING).findAll()
    }

    private val speeches: RealmResults<Speech> by lazy {
        Realm.getDefaultInstance().where(Speech::class.java)
            .equalTo("favorite", true)
            .sort("startTime").findAll()
    }

    companion object {

        fun newInstance(): FavoriteListFragment {
            return FavoriteListFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.favorite_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A vertical, non-reversed list with a divider line between rows.
        list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        list.addItemDecoration(DividerItemDecoration(list.context, DividerItemDecoration.VERTICAL))
        // The list is built and the adapter attached before any change listener is registered, so
        // updateAdapter's initialization check passes once a listener fires.
        adapterList = generateAdapterListContent()
        adapter = FavoriteListAdapter(adapterList, this)
        list.adapter = adapter

        // Rebuilds only when rows enter or leave the result set. Example: unfavoriting a speaker
        // gives a deletion range and a rebuild, but editing a favorite speaker's name changes
        // neither range, so the list is not rebuilt. The other five listeners follow the same
        // rule.
        speakers.addChangeListener { _, changeSet ->
            if (changeSet.deletionRanges.isNotEmpty() || changeSet.insertionRanges.isNotEmpty()) {
                updateAdapter()
            }
        }

        sessions.addChangeListener { _, changeSet ->
            if (changeSet.deletionRanges.isNotEmpty() || changeSet.insertionRanges.isNotEmpty()) {
                updateAdapter()
            }
        }

        speeches.addChangeListener { _, changeSet ->
            if (changeSet.deletionRanges.isNotEmpty() || changeSet.insertionRanges.isNotEmpty()) {
                updateAdapter()
            }
        }

        exhibitors.addChangeListener { _, changeSet ->
            if (changeSet.deletionRanges.isNotEmpty() || changeSet.insertionRanges.isNotEmpty()) {
                updateAdapter()
            }
        }

        pois.addChangeListener { _, changeSet ->
            if (changeSet.deletionRanges.isNotEmpty() || changeSet.insertionRanges.isNotEmpty()) {
                updateAdapter()
            }
        }

        posters.addChangeListener { _, changeSet ->
            if (changeSet.deletionRanges.isNotEmpty() || changeSet.insertionRanges.isNotEmpty()) {
                updateAdapter()
            }
        }

        // Needed once here because the listeners only fire on later changes, not for the initial
        // content.
        updateEmptyView()

        swipe_refresh.setOnRefreshListener(this)
    }

    // Stops the listeners from touching views after they are gone. The lazy results outlive the
    // view, so a recreated view adds new listeners to the same results.
    override fun onDestroyView() {
        super.onDestroyView()

        speakers.removeAllChangeListeners()
        sessions.removeAllChangeListeners()
        speeches.removeAllChangeListeners()
        exhibitors.removeAllChangeListeners()
        pois.removeAllChangeListeners()
        posters.removeAllChangeListeners()
    }


    // Does nothing without a context. The completion callback uses a null-safe call because the
    // download may end after the view is destroyed, when the synthetic swipe_refresh lookup yields
    // null.
    override fun onRefresh() {
        context?.let {
            WebService(it).downloadData {
                swipe_refresh?.isRefreshing = false
            }
        }
    }

    // Group order is speakers, sessions, speeches, exhibitors, POIs, posters, and an empty group
    // gets no header. Example: 2 favorite speakers, no sessions and 1 poster give five items:
    // SPEAKERS header, two speakers, POSTERS header, one poster. Titles are uppercased with the
    // default locale.
    private fun generateAdapterListContent(): ArrayList<ListItem> {
        val copyList = ArrayList<ListItem>()

        val sessionTitle = getString(R.string.sessions)
        val speakerTitle = getString(R.string.speakers)
        val exhibitorTitle = getString(R.string.exhibitors)
        val poiTitle = getString(R.string.points_of_interest)
        val posterTitle = getString(R.string.posters)

        if (speakers.isNotEmpty()) {
            copyList.add(HeaderItem(speakerTitle.toUpperCase()))
            copyList.addAll(speakers)
        }

        if (sessions.isNotEmpty()) {
            copyList.add(HeaderItem(sessionTitle.toUpperCase()))
            copyList.addAll(sessions)
        }

        if (speeches.isNotEmpty()) {
            copyList.add(HeaderItem(getString(R.string.speeches).toUpperCase()))
            copyList.addAll(speeches)
        }

        if (exhibitors.isNotEmpty()) {
            copyList.add(HeaderItem(exhibitorTitle.toUpperCase()))
            copyList.addAll(exhibitors)
        }

        if (pois.isNotEmpty()) {
            copyList.add(HeaderItem(poiTitle.toUpperCase()))
            copyList.addAll(pois)
        }

        if (posters.isNotEmpty()) {
            copyList.add(HeaderItem(posterTitle.toUpperCase()))
            copyList.addAll(posters)
        }

        return copyList
    }

    // A result counts toward showing the list only if it is both valid and non-empty, so an
    // invalid result is treated as empty. The empty view shows only when all six groups count as
    // empty.
    private fun updateEmptyView() {
        val shouldDisplayEmptyView =
            !(speakers.isValid && speakers.isNotEmpty()
            || sessions.isValid && sessions.isNotEmpty()
            || speeches.isValid && speeches.isNotEmpty()
            || exhibitors.isValid && exhibitors.isNotEmpty()
            || pois.isValid && pois.isNotEmpty()
            || posters.isValid && posters.isNotEmpty())

        if (shouldDisplayEmptyView) {
            list.visibility = View.GONE
            empty.visibility = View.VISIBLE
        } else {
            list.visibility = View.VISIBLE
            empty.visibility = View.GONE
        }
    }

    // The empty view is refreshed even when the list fields are not set yet. The whole list is
    // regenerated and the adapter told that everything changed, with no per-item updates.
    private fun updateAdapter() {
        updateEmptyView()
        if (this::adapterList.isInitialized && this::adapter.isInitialized) {
            adapterList.clear()
            adapterList.addAll(generateAdapterListContent())
            adapter.notifyDataSetChanged()
        }
    }

    // Replaces the fragment container with this fragment, sliding, and adds it to the back stack.
    private fun Fragment.show(activity: FragmentActivity) {
        // Extension on Fragment: the receiver is the detail fragment being shown, not this list
        // fragment.
        val transaction = activity.supportFragmentManager.beginTransaction()
        // The last two animations play when the transaction is popped off the back stack.
        transaction.setCustomAnimations(
            R.anim.anim_slide_in_left,
            R.anim.anim_slide_out_left,
            R.anim.anim_slide_in_right,
            R.anim.anim_slide_out_right
        )
        transaction.replace(R.id.fragment_container, this)
        // The back stack entry is named after the detail fragment's class.
        transaction.addToBackStack(this.javaClass.name)
        transaction.commit()
    }

    // Detail fragments get only the item's id, not the Realm object.
    override fun onSpeakerClicked(speaker: Speaker) {
        SpeakerDetailFragment.newInstance(speaker.speakerId)
            .show(requireActivity())
    }

    override fun onSessionClicked(session: Session) {
        SessionDetailFragment.newInstance(session.sessionId)
            .show(requireActivity())
    }

    override fun onSpeechClicked(speech: Speech) {
        SpeechDetailFragment.newInstance(speech.speechId)
            .show(requireActivity())
    }

    override fun onPosterClicked(poster: Poster) {
        PosterDetailFragment.newInstance(poster.posterId)
            .show(requireActivity())
    }

    // Exhibitors and POIs open activities instead of fragments, passing the id under a string
    // extra key. Both use request code 1.
    override fun onExhibitorClicked(exhibitor: Exhibitor) {
        val intent = Intent(activity, ExhibitorDetailActivity::class.java)
        intent.putExtra("EXHIBITOR_ID", exhibitor.exhibitorId)
        startActivityForResult(intent, 1)
    }

    override fun onPoiClicked(poi: Poi) {
        val intent = Intent(activity, PointOfInterestDetailActivity::class.java)
        intent.putExtra("POI_ID", poi.poiId)
        startActivityForResult(intent, 1)
    }
}
