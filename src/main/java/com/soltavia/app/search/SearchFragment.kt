/*
 * Builds a search screen that loads every speaker, session, news item and poster from the default
 * Realm into one list, hands it to SearchListAdapter, and narrows it as the user types in a
 * toolbar SearchView. Both typing and submitting pass the query to the adapter's filterResults and
 * then switch between the list and the empty view based on the adapter's item count. Tapping a
 * speaker, session or poster swaps in the matching detail fragment on the back stack, while a news
 * item opens a separate activity. The last query is kept so a rebuilt options menu can reapply it,
 * and the keyboard is forced up with the menu and hidden on stop, back and news taps.
 */
package com.soltavia.app.search

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.soltavia.app.news.NewsDetailActivity
import com.soltavia.app.poster.detail.PosterDetailFragment
import com.soltavia.app.search.adapter.SearchListAdapter
import com.soltavia.app.session.detail.SessionDetailFragment
import com.soltavia.app.speaker.SpeakerDetailFragment
import com.soltavia.congress.R
import com.soltavia.core.extension.showBackButton
import com.soltavia.core.interfaces.BackPressed
import com.soltavia.core.persistence.entity.news.News
import com.soltavia.core.persistence.entity.poster.Poster
import com.soltavia.core.persistence.entity.session.Session
import com.soltavia.core.persistence.entity.speaker.Speaker
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.recycleview.item.ListItem
import com.soltavia.global.JKDateFormatter

import io.realm.Realm
import io.realm.Sort

class SearchFragment : Fragment(), BackPressed, SearchView.OnQueryTextListener, ViewHolderListener {

    /**
     * Holds every row in a fixed order: speakers, then sessions, news and posters. It is rebuilt
     * in onViewCreated so a recreated view does not stack duplicate entries.
     */
    private var adapterList: ArrayList<ListItem> = ArrayList()

    private var adapter: SearchListAdapter? = null
    private var searchMenuItem: MenuItem? = null
    private var query: String? = null
    private var searchView: SearchView? = null

    /**
     * Each lazy query opens the default Realm on first access, which happens in onViewCreated, and
     * is then reused for the life of this fragment instance; speakers sort ascending by lastName.
     */
    private val speakers by lazy {
        Realm.getDefaultInstance().where(Speaker::class.java).sort("lastName").findAll()
    }

    private val sessions by lazy {
        Realm.getDefaultInstance().where(Session::class.java).sort("startTime").findAll()
    }

    /**
     * News is newest first by date, and posters sort by number descending.
     */
    private val news by lazy {
        Realm.getDefaultInstance().where(News::class.java).sort("date", Sort.DESCENDING).findAll()
    }

    private val posters by lazy {
        Realm.getDefaultInstance().where(Poster::class.java).sort("number", Sort.DESCENDING).findAll()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        showBackButton()

        return inflater.inflate(R.layout.search_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.list).addItemDecoration(DividerItemDecoration(requireView().findViewById<RecyclerView>(R.id.list).context, DividerItemDecoration.VERTICAL))

        // The order of these addAll calls decides the order of types in the unfiltered list.
        adapterList = ArrayList()
        adapterList.addAll(speakers)
        adapterList.addAll(sessions)
        adapterList.addAll(news)
        adapterList.addAll(posters)

        adapter = SearchListAdapter(
            adapterList,
            this
        )
        // The adapter gets this fragment as its ViewHolderListener, so row taps arrive at the
        // click callbacks below.
        requireView().findViewById<RecyclerView>(R.id.list).adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops items added by the activity or other fragments, so only the search
        // menu shows.
        menu.clear()
        inflater.inflate(R.menu.menu_search, menu)

        // Hides the activity's toolbar title so the search field can take the bar; onBackPressed
        // makes it visible again.
        requireActivity().findViewById<TextView>(R.id.toolbar_title).visibility = View.GONE

        val searchManager = requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchMenuItem = menu.findItem(R.id.action_search)
        // Assumes menu_search gives action_search a SearchView action view; the !! and cast throw
        // otherwise.
        searchView = searchMenuItem!!.actionView as SearchView
        // An unbounded max width lets the field stretch across the whole toolbar.
        searchView?.maxWidth = Int.MAX_VALUE
        searchView?.setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
        // Not iconified, so the text field shows at once instead of only a search icon.
        searchView?.setIconifiedByDefault(false)
        searchView?.setOnQueryTextListener(this)
        searchView?.requestFocus()
        showSoftInputUnchecked()
        // Submitting with true routes back through onQueryTextSubmit, so a rebuilt menu reapplies
        // the earlier filter.
        query?.let{
            searchView?.setQuery(it,true)
        }

        // Looks up appcompat's internal SearchView children by id; the nullable casts mean a
        // missing view is skipped rather than crashing.
        val searchEditText =
            searchView?.findViewById(androidx.appcompat.R.id.search_src_text) as SearchView.SearchAutoComplete?
        searchEditText?.setHintTextColor( Color.WHITE)
        searchEditText?.setTextColor( Color.WHITE)

        val searchIcon = searchView?.findViewById(androidx.appcompat.R.id.search_mag_icon) as ImageView?
        searchIcon?.setImageResource(R.drawable.ic_action_search)

        val searchClose = searchView?.findViewById(androidx.appcompat.R.id.search_close_btn) as ImageView?
        searchClose?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow is treated the same as a back press.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Toggles the keyboard with SHOW_FORCED and does not check whether it is already showing;
     * hideSoftInput is the counterpart.
     */
    private fun showSoftInputUnchecked() {
        val imm = requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    private fun hideSoftInput() {
        val imm = requireActivity().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses this fragment's window token, which is null once the view is gone.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Returning true marks the submit as handled, so SearchView skips its default
     * searchable-intent action.
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        this.query = query
        adapter?.filterResults(query)
        updateEmptyView()
        return true
    }

    /**
     * The query may be null here; it is stored and passed on unchanged.
     */
    override fun onQueryTextChange(query: String?): Boolean {
        this.query = query
        adapter?.filterResults(query)
        updateEmptyView()
        return true
    }

    // Interface overrides
    override fun onSpeakerClicked(speaker: Speaker) {
        // Replaces the container with slide animations for enter, exit, pop enter and pop exit;
        // the back stack entry lets back return to this search.
        val fragment = SpeakerDetailFragment.newInstance(speaker.speakerId)

        requireActivity().supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.anim_slide_in_left,
                R.anim.anim_slide_out_left,
                R.anim.anim_slide_in_right,
                R.anim.anim_slide_out_right
            )
            replace(R.id.fragment_container, fragment)
            addToBackStack(fragment.javaClass.name)
            commit()
        }
    }

    override fun onSessionClicked(session: Session) {
        // Same transaction as for speakers, keyed by sessionId.
        val fragment = SessionDetailFragment.newInstance(session.sessionId)

        requireActivity().supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.anim_slide_in_left,
                R.anim.anim_slide_out_left,
                R.anim.anim_slide_in_right,
                R.anim.anim_slide_out_right
            )
            replace(R.id.fragment_container, fragment)
            addToBackStack(fragment.javaClass.name)
            commit()
        }
    }

    override fun onPosterClicked(poster: Poster) {
        // Same transaction as for speakers, keyed by posterId.
        val fragment = PosterDetailFragment.newInstance(poster.posterId)

        requireActivity().supportFragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.anim_slide_in_left,
                R.anim.anim_slide_out_left,
                R.anim.anim_slide_in_right,
                R.anim.anim_slide_out_right
            )
            replace(R.id.fragment_container, fragment)
            addToBackStack(fragment.javaClass.name)
            commit()
        }
    }

    override fun onNewsClicked(news: News) {
        // Hides the keyboard first so it is not left open over the new activity.
        hideSoftInput()
        val intent = Intent(requireActivity(), NewsDetailActivity::class.java).apply{
            putExtra("NEWS_ID", news.newsId)
            putExtra("TITLE", news.title)
            putExtra("TEXT", news.body)
            // The date is sent as a display string already formatted by JKDateFormatter, not as a
            // raw value.
            putExtra("DATE", JKDateFormatter.display(news.date))
        }
        startActivity(intent)
    }

    override fun onStop() {
        super.onStop()
        // Hiding on every stop keeps the forced keyboard from outliving this screen.
        hideSoftInput()
    }

    private fun updateEmptyView() {
        // A null adapter counts as zero items; for example, a query that matches nothing gives 0,
        // so the list is hidden and the empty view is shown.
        if (adapter?.itemCount ?: 0 > 0) {
            requireView().findViewById<RecyclerView>(R.id.list).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(android.R.id.empty).visibility = View.GONE
        } else {
            requireView().findViewById<RecyclerView>(R.id.list).visibility = View.GONE
            requireView().findViewById<LinearLayout>(android.R.id.empty).visibility = View.VISIBLE
        }
    }

    override fun onBackPressed(): Boolean {
        hideSoftInput()
        // Undoes the toolbar changes made for search, turns off the up arrow, then pops this
        // fragment and reports the back press as handled.
        requireActivity().findViewById<TextView>(R.id.toolbar_title).visibility = View.VISIBLE
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        fragmentManager?.popBackStack()
        return true
    }
}
