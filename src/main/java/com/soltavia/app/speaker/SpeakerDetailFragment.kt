/*
 * Shows one speaker's details as a single list: the speaker first, then sections for the sessions
 * they chair, their speeches and their posters, each with a header and shown only if it has
 * entries. newInstance loads the speaker from the default Realm and stores the id in the
 * arguments. onCreateView reloads the speaker from that id if it is missing, and onViewCreated
 * builds the list and reports the view to StatisticApi. Row taps come back through
 * ViewHolderListener and replace the container with the matching detail fragment on the back
 * stack.
 */
package com.soltavia.app.speaker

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
import com.soltavia.app.poster.detail.PosterDetailFragment
import com.soltavia.app.session.detail.SessionDetailFragment
import com.soltavia.app.session.speech.SpeechDetailFragment
import com.soltavia.app.speaker.adapter.SpeakerDetailAdapter
import com.soltavia.congress.R
import com.soltavia.core.extension.showBackButton
import com.soltavia.core.extension.pushBack
import com.soltavia.core.interfaces.BackPressed
import com.soltavia.core.network.api.StatisticApi
import com.soltavia.core.persistence.entity.poster.Poster
import com.soltavia.core.persistence.entity.session.Session
import com.soltavia.core.persistence.entity.session.Speech
import com.soltavia.core.persistence.entity.speaker.Speaker
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.recycleview.item.HeaderItem
import com.soltavia.core.recycleview.item.ListItem
import androidx.core.os.bundleOf
import io.realm.Realm

class SpeakerDetailFragment : Fragment(), BackPressed, ViewHolderListener {

    private var adapter: SpeakerDetailAdapter? = null
    /**
     * Set by newInstance, or reloaded in onCreateView from the id in the arguments when the system
     * rebuilds the fragment.
     */
    private var speaker: Speaker? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A fragment that the system builds again (after a rotation) has only its arguments to find
        // the speaker by.
        if (speaker == null) speaker = newInstance(requireArguments().getString("speakerId")!!).speaker
        showBackButton()
        return inflater.inflate(R.layout.speaker_detail_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        display()
        // This runs on every view creation, including a return from a detail screen on the back
        // stack, so the statistic is sent again each time.
        speaker?.let { StatisticApi.sendSpeaker(it.speakerId) }

    }

    fun display() {
        // Needs the fragment's view, so call display only after onCreateView has returned.
        val list = view!!.findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        val dividerItemDecoration = DividerItemDecoration(list.context, DividerItemDecoration.VERTICAL)
        list.addItemDecoration(dividerItemDecoration)
        val itemList: ArrayList<ListItem> = ArrayList()
        // The list mixes item types (speaker, headers, sessions, speeches, posters) under
        // ListItem; the adapter tells them apart.
        itemList.add(speaker!!)
        //Chair
        val sessions = speaker!!.sessions
        //only display if speaker has chair in any session
        if (sessions?.isNotEmpty() == true) {
            // Realm sorts in ascending order, so sessions at 10:00 and 09:00 come out as 09:00,
            // then 10:00.
            val sessionResult = speaker!!.sessions?.sort("startTime")
            val headerItem = HeaderItem("Chair".toUpperCase())
            itemList.add(headerItem)
            itemList.addAll(sessionResult!!)
        }
        //Speeches
        val speeches = speaker!!.speeches
        //only display if speaker has speech in any session
        if (speeches?.isNotEmpty() == true) {
            val speechesResult = speaker!!.speeches?.sort("startTime")
            val headerItem = HeaderItem(getString(R.string.speeches).toUpperCase())
            itemList.add(headerItem)
            itemList.addAll(speechesResult!!)
        }
        //Posters
        val posters = speaker!!.posters
        //only display if speaker has poster
        if (posters?.isNotEmpty() == true) {
            // Posters are not sorted and keep the order in which the speaker's posters list holds
            // them.
            val postersResult = speaker!!.posters
            val headerItem = HeaderItem(getString(R.string.posters).toUpperCase())
            itemList.add(headerItem)
            itemList.addAll(postersResult!!)
        }

        // The fragment passes itself as the listener, so row taps arrive in the on…Clicked methods
        // below.
        adapter = SpeakerDetailAdapter(itemList, this)
        list.adapter = adapter
    }

    /**
     * Each click handler slides the detail screen in and adds it to the back stack under its class
     * name, so Back returns to this speaker.
     */
    override fun onSessionClicked(session: Session) {
        val sessionDetailFragment = SessionDetailFragment.newInstance(session.sessionId)
        requireActivity().supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left,
                        R.anim.anim_slide_in_right, R.anim.anim_slide_out_right)
                .replace(R.id.fragment_container, sessionDetailFragment)
                .addToBackStack(sessionDetailFragment::class.java.name)
                .commit()
    }

    override fun onSpeechClicked(speech: Speech) {

        val speechDetailFragment = SpeechDetailFragment.newInstance(speech.speechId)
        requireActivity().supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left,
                        R.anim.anim_slide_in_right, R.anim.anim_slide_out_right)
                .replace(R.id.fragment_container, speechDetailFragment)
                .addToBackStack(speechDetailFragment::class.java.name)
                .commit()
    }

    override fun onPosterClicked(poster: Poster) {
        val posterDetailFragment = PosterDetailFragment.newInstance(poster.posterId)
        requireActivity().supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left,
                        R.anim.anim_slide_in_right, R.anim.anim_slide_out_right)
                .replace(R.id.fragment_container, posterDetailFragment)
                .addToBackStack(posterDetailFragment::class.java.name)
                .commit()
    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clears any items added by the activity or other fragments, so the toolbar offers only
        // the home arrow.
        menu.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar home arrow goes back through pushBack and is reported as handled.
            android.R.id.home -> {
                pushBack()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Hides the up arrow before popping, then returns true so the caller treats the back press as
     * consumed.
     */
    override fun onBackPressed(): Boolean {

        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        fragmentManager?.popBackStack()
        return true
    }

    companion object {

        /**
         * Looks the speaker up synchronously in the default Realm; findFirst gives null when no
         * speaker has that id. The id also goes into the arguments so onCreateView can repeat the
         * lookup after the fragment is rebuilt.
         */
        fun newInstance(speakerId: String): SpeakerDetailFragment {

            val fragment = SpeakerDetailFragment()
            fragment.arguments = bundleOf("speakerId" to speakerId)
            fragment.speaker = Realm.getDefaultInstance().where(Speaker::class.java)
                    .equalTo("speakerId", speakerId)
                    .findFirst()
            return fragment
        }

    }
}
