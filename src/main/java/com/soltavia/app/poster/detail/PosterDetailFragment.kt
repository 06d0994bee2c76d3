/*
 * Shows a poster's detail screen as one vertical RecyclerView list, built from a Poster loaded
 * from the default Realm by its id. The factory stores that id in the arguments, and onCreateView
 * reloads the poster from it if the field is empty. onViewCreated then calls display, which turns
 * the poster into list rows for PosterDetailAdapter. The fragment also serves as the adapter's
 * ViewHolderListener: tapping the poster or a speech pushes a PDF or speech detail fragment onto
 * the back stack. The home button and back press both leave this screen.
 */
package com.soltavia.app.poster.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.soltavia.app.poster.detail.adapter.PosterDetailAdapter
import com.soltavia.app.poster.detail.adapter.item.PosterDetailInfoButtonItem
import com.soltavia.app.poster.detail.adapter.item.PosterDetailNumberStarItem
import com.soltavia.app.session.speech.SpeechDetailFragment
import com.soltavia.congress.R
import com.soltavia.core.extension.pushBack
import com.soltavia.core.extension.showBackButton
import com.soltavia.core.interfaces.BackPressed
import com.soltavia.core.persistence.entity.poster.Poster
import com.soltavia.core.persistence.entity.session.Speech
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.recycleview.item.HeaderItem
import com.soltavia.core.recycleview.item.ListItem
import com.soltavia.core.recycleview.item.TextItem
import androidx.core.os.bundleOf
import io.realm.Realm
import io.realm.kotlin.where

class PosterDetailFragment : Fragment(), BackPressed, ViewHolderListener {

    private var poster: Poster? = null

    companion object {
        fun newInstance(posterId: String): PosterDetailFragment {
            return PosterDetailFragment().apply {
                // The poster is fetched here, or again from the id in the arguments when the system
                // builds the fragment again; with an unknown id (findFirst gives null) there is
                // none and display() then throws.
                arguments = bundleOf("posterId" to posterId)
                this.poster = Realm.getDefaultInstance().where<Poster>().equalTo("posterId", posterId).findFirst()
            }
        }
    }

    // Mark: Life cycle methods

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A throwaway instance is built only to reuse the factory's Realm lookup for the saved id.
        // The double-bang throws if the arguments hold no posterId.
        if (poster == null) poster = newInstance(requireArguments().getString("posterId")!!).poster
        showBackButton()
        return inflater.inflate(R.layout.poster_detail_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // display reads the fragment's view, so it can only run once the view exists, which is why
        // it is called from here.
        display()
    }

    fun display() {
        view!!.findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        val dividerItemDecoration = DividerItemDecoration(view!!.findViewById<RecyclerView>(R.id.list).context, DividerItemDecoration.VERTICAL)
        view!!.findViewById<RecyclerView>(R.id.list).addItemDecoration(dividerItemDecoration)

        // A poster must have been found for the id.
        val poster = this.poster!!

        // Rows are always added in the same order: the poster itself, which goes into the list as
        // a ListItem, then its number/star row and its info-button row. An optional summary header
        // with its text follows, then an optional speech header. For example, a poster with a
        // summary but no speeches gives five rows.
        val items = arrayListOf<ListItem>()

        items.add(poster)
        items.add(PosterDetailNumberStarItem(poster))
        items.add(PosterDetailInfoButtonItem(poster))

        // Mark: Summary section
        if (poster.summary.isNullOrEmpty() == false) {
            items.add(HeaderItem(getString(R.string.speech_abstract).toUpperCase()))

            val summaryItem = TextItem(poster.summary!!)
            items.add(summaryItem)
        }

        // Mark: Speech section
        if (poster.speech?.firstOrNull() != null) {
            items.add(HeaderItem(getString(R.string.speech).toUpperCase()))
            items.add(poster.speech!!.first()!!)
        }

        adapter = PosterDetailAdapter(items, this)
        view!!.findViewById<RecyclerView>(R.id.list).adapter = adapter
    }

    private var adapter: PosterDetailAdapter? = null

    /**
     * The PDF fragment is built from the poster's id rather than the object. It replaces the
     * shared container and goes onto the back stack, so popping returns here. The four animations
     * are the enter, exit, pop-enter and pop-exit slides.
     */
    override fun onPosterClicked(poster: Poster) {
        val fragment = PosterPDFFragment.newInstance(poster.posterId)
        requireActivity().supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left, R.anim.anim_slide_in_right, R.anim.anim_slide_out_right)
            .replace(R.id.fragment_container, fragment)
            .addToBackStack(fragment::class.java.name)
            .commit()
    }

    /**
     * Uses the same replace-and-back-stack transaction as onPosterClicked, with the speech's id
     * passed on.
     */
    override fun onSpeechClicked(speech: Speech) {
        val fragment = SpeechDetailFragment.newInstance(speech.speechId)
        requireActivity().supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left, R.anim.anim_slide_in_right, R.anim.anim_slide_out_right)
            .replace(R.id.fragment_container, fragment)
            .addToBackStack(fragment::class.java.name)
            .commit()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing the menu removes any options other fragments or the activity put there, leaving
        // this screen with none.
        menu.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The action-bar home arrow is handled by the pushBack extension and reported as
            // consumed.
            android.R.id.home -> {
                pushBack()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed(): Boolean {
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        requireActivity().supportFragmentManager.popBackStack()
        // Returns true after popping the back stack itself.
        return true
    }
}
