/*
 * Shows search results that mix speakers, sessions, news and posters in one RecyclerView list. The
 * full candidate list is held in list, but only filteredList is displayed, and it is rebuilt by
 * filterResults on each new query. The runtime type of each item picks a view type from the
 * SearchListType ordinals. onCreateViewHolder inflates the matching layout and holder for that
 * view type, and onBindViewHolder casts both the holder and the item back to the same type before
 * binding them with the shared listener.
 */
package com.soltavia.app.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.soltavia.app.news.adapter.view.NewsViewHolder
import com.soltavia.app.poster.list.adapter.view.PosterViewHolder
import com.soltavia.app.session.list.adapter.view.SessionViewHolder
import com.soltavia.app.speaker.adapter.view.SpeakerViewHolder
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.news.News
import com.soltavia.core.persistence.entity.poster.Poster
import com.soltavia.core.persistence.entity.session.Session
import com.soltavia.core.persistence.entity.speaker.Speaker
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.recycleview.item.ListItem

/**
 * list can be replaced or mutated from outside, but the display only changes on the next
 * filterResults call, because rows come solely from filteredList.
 */
class SearchListAdapter(var list: ArrayList<ListItem>, private val listener: ViewHolderListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The ordinals serve as RecyclerView view type ids. Adding an entry means adding a branch to
     * onCreateViewHolder, getItemViewType, onBindViewHolder and filterResults, or that item kind
     * throws or is dropped.
     */
    enum class SearchListType {
        SPEAKER, SESSION, NEWS, POSTER
    }

    /**
     * Starts empty, so nothing is shown until filterResults receives a non-empty constraint.
     */
    private var filteredList = ArrayList<ListItem>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == SearchListType.NEWS.ordinal){
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.news_list_item, parent, false)
            NewsViewHolder(view)
        } else if (viewType == SearchListType.SPEAKER.ordinal) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.speaker_list_item, parent, false)
            SpeakerViewHolder(view)
        } else if (viewType == SearchListType.SESSION.ordinal) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.session_list_item, parent, false)
            SessionViewHolder(view)
        } else if (viewType == SearchListType.POSTER.ordinal) {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.poster_list_item, parent, false)
            PosterViewHolder(view)
        } else {
            throw IllegalArgumentException("SearchListAdapter viewType: $viewType not implemented")
        }
    }

    /**
     * The view type is decided by an instanceof check on the item. Any ListItem that is none of
     * the four entity types throws here, which also stops getItemCount-driven layout from
     * continuing.
     */
    override fun getItemViewType(position: Int): Int {
        return if (filteredList.get(position) is News) {
            SearchListType.NEWS.ordinal
        } else if (filteredList.get(position) is Speaker) {
            SearchListType.SPEAKER.ordinal
        } else if (filteredList.get(position) is Session) {
            SearchListType.SESSION.ordinal
        } else if (filteredList.get(position) is Poster) {
            SearchListType.POSTER.ordinal
        } else {
            throw IllegalArgumentException("SearchListAdapter position: $position missing viewHolder")
        }
    }

    override fun getItemCount(): Int {
        return filteredList.size
    }

    /**
     * Recomputing the view type lets the unchecked casts below succeed, because RecyclerView only
     * hands this position a holder made by onCreateViewHolder for that same type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type: Int = getItemViewType(position)

        if (type == SearchListType.NEWS.ordinal) {
            val item = filteredList.get(position)
            val viewHolder = holder as NewsViewHolder
            viewHolder.bindItems(item as News, listener)
        } else if (type == SearchListType.SPEAKER.ordinal) {
            val item = filteredList.get(position)
            val viewHolder = holder as SpeakerViewHolder
            viewHolder.bindItems(item as Speaker, listener)
        } else if (type == SearchListType.SESSION.ordinal) {
            val item = filteredList.get(position)
            val viewHolder = holder as SessionViewHolder
            viewHolder.bindItems(item as Session, listener)
        } else if (type == SearchListType.POSTER.ordinal) {
            val item = filteredList.get(position)
            val viewHolder = holder as PosterViewHolder
            viewHolder.bindItems(item as Poster, listener)
        } else {
            throw IllegalArgumentException("FavoriteListAdapter position: $position missing viewHolder")
        }
    }

    /**
     * A null or empty query clears the results rather than showing everything, so an empty search
     * box yields an empty list.
     */
    fun filterResults(constraint: String?) {
        if (constraint.isNullOrEmpty()) {
            filteredList = ArrayList()
            notifyDataSetChanged()
            return
        }

        val results = ArrayList<ListItem>()
        // Items of any type other than the four handled here are skipped without error.
        for (item in list) {
            if (item is Speaker) {
                // Match the name in either order: "first last" or "last first"
                val fullName = item.firstName + " " + item.lastName
                val fullNameReversed = item.lastName + " " + item.firstName
                // The query is lowercased too, so matching ignores case. For example, first name
                // "Ann" and last name "Lee" give "lee ann" for the reversed name, which contains
                // the query "Lee A".
                if (fullName.toLowerCase().contains(constraint.toLowerCase())
                        || fullNameReversed.toLowerCase().contains(constraint.toLowerCase())) {
                    results.add(item)
                }
            } else if (item is Session) {
                if (item.title.toLowerCase().contains(constraint.toLowerCase())) {
                    results.add(item)
                }
            } else if (item is News) {
                if (item.title.toLowerCase().contains(constraint.toLowerCase())) {
                    results.add(item)
                }
            } else if (item is Poster) {
                // A poster matches on its number as well as its title, so typing part of a poster
                // number finds it.
                if (item.number.toLowerCase().contains(constraint.toLowerCase())
                        || item.title.toLowerCase().contains(constraint.toLowerCase())) {
                    results.add(item)
                }
            }
        }
        // The old list is swapped out as a whole and every row is rebound. There is no diffing, so
        // item animations are lost.
        filteredList = results
        notifyDataSetChanged()
    }
}
