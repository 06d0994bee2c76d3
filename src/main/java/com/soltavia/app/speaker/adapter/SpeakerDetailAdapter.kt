/*
 * Shows one speaker's detail screen as a RecyclerView list that mixes a header row, section
 * titles, sessions, speeches and posters, all held in one ListItem list. getItemViewType maps each
 * item's runtime type to an enum ordinal. onCreateViewHolder turns that ordinal into an inflated
 * layout and its holder. onBindViewHolder repeats the type lookup so it can cast the item and the
 * holder back before binding. The one listener is shared by the session, speech and poster rows,
 * while header and section rows get none.
 */
package com.soltavia.app.speaker.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.soltavia.app.poster.list.adapter.view.PosterViewHolder
import com.soltavia.app.session.list.adapter.view.SessionViewHolder
import com.soltavia.app.session.speech.adapter.view.SpeechViewHolder
import com.soltavia.app.speaker.adapter.view.SpeakerDetailHeaderViewHolder
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.poster.Poster
import com.soltavia.core.persistence.entity.session.Session
import com.soltavia.core.persistence.entity.session.Speech
import com.soltavia.core.persistence.entity.speaker.Speaker
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.recycleview.item.HeaderItem
import com.soltavia.core.recycleview.item.ListItem
import com.soltavia.core.recycleview.view.HeaderViewHolder

/**
 * Every method reads list by position, so any change to it appears on screen only after a notify
 * call on this adapter.
 */
class SpeakerDetailAdapter(val list: ArrayList<ListItem>, private val listener : ViewHolderListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each constant's ordinal is used as the view type number, so a HEADER row is type 0 and a
     * POSTER row is type 4. Reordering the constants renumbers the types, and creation, lookup and
     * binding stay in step only because all three use ordinal.
     */
    enum class SpeakerDetailListType {
        HEADER, SECTION, SESSION, SPEECH, POSTER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val vh: RecyclerView.ViewHolder
        if (viewType == SpeakerDetailListType.HEADER.ordinal) {
            // attachToRoot is false because RecyclerView attaches the returned view itself. Parent
            // is still passed so the layout params are resolved against it.
            val v = LayoutInflater.from(parent.context).inflate(R.layout.speaker_list_detail_header, parent, false)

            vh = SpeakerDetailHeaderViewHolder(v)
        } else if (viewType == SpeakerDetailListType.SECTION.ordinal) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.list_item_section, parent, false)

            vh = HeaderViewHolder(v)
        } else if (viewType == SpeakerDetailListType.SESSION.ordinal) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.session_list_item, parent, false)

            vh = SessionViewHolder(v)
        } else if (viewType == SpeakerDetailListType.SPEECH.ordinal) {
            // Speeches reuse the session row layout but get their own view type, so RecyclerView
            // never recycles a speech row into a session row or the other way round.
            val v = LayoutInflater.from(parent.context).inflate(R.layout.session_list_item, parent, false)

            vh = SpeechViewHolder(v)
        } else if (viewType == SpeakerDetailListType.POSTER.ordinal) {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.poster_list_item, parent, false)

            vh = PosterViewHolder(v)
        } else {
            // This is reached only for a number outside 0 to 4, which getItemViewType never
            // returns.
            throw IllegalArgumentException("SpeakerDetailRecycleAdapter viewType: $viewType not implemented")
        }

        return vh
    }

    override fun getItemViewType(position: Int): Int {
        // The first matching check wins, so an item that is both a Speaker and a HeaderItem would
        // show as the header. For example, the list [Speaker, HeaderItem, Session] gives types 0,
        // 1 and 2.
        return when {
            list[position] is Speaker -> SpeakerDetailListType.HEADER.ordinal
            list[position] is Session -> SpeakerDetailListType.SESSION.ordinal
            list[position] is Speech -> SpeakerDetailListType.SPEECH.ordinal
            list[position] is Poster -> SpeakerDetailListType.POSTER.ordinal
            list[position] is HeaderItem -> SpeakerDetailListType.SECTION.ordinal
            else -> {
                // Any other ListItem subtype fails here, on the first layout or bind pass that
                // reaches its position.
                throw IllegalArgumentException("SpeakerDetailRecycleAdapter position: $position missing viewHolder")
            }
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    override fun getItemCount(): Int {
        return list.size
    }

    // Replace the contents of a view (invoked by the layout manager)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The casts below hold because RecyclerView passes a holder only to items of the view type
        // it was created for, and this lookup gives that same type for the same item.
        when (getItemViewType(position)) {
            SpeakerDetailListType.SECTION.ordinal -> {
                val section = list[position] as HeaderItem
                (holder as HeaderViewHolder).bindItems(section)
            }
            SpeakerDetailListType.HEADER.ordinal -> {
                val speaker = list[position] as Speaker
                (holder as SpeakerDetailHeaderViewHolder).bindItems(speaker)
            }
            SpeakerDetailListType.SESSION.ordinal -> {
                val session = list[position] as Session
                (holder as SessionViewHolder).bindItems(session, listener)
            }
            SpeakerDetailListType.SPEECH.ordinal -> {
                val speech = list[position] as Speech
                (holder as SpeechViewHolder).bindItems(speech, listener)
            }
            SpeakerDetailListType.POSTER.ordinal -> {
                val poster = list[position] as Poster
                (holder as PosterViewHolder).bindItems(poster, listener)
            }
            else -> {
                throw IllegalArgumentException("SpeakerDetailRecycleAdapter position: $position missing viewHolder")
            }
        }
    }

}
