/*
 * Shows a mixed list of headers and favourite items in one RecyclerView. getItemViewType maps each
 * item's class to an enum ordinal, onCreateViewHolder creates the holder for that ordinal, and
 * onBindViewHolder casts back to that holder. The three when blocks must agree: a class added to
 * one but not the others either throws or is left unbound. The list is shown as passed in, so a
 * caller that changes it must notify the adapter.
 */
package com.soltavia.app.favorite.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.soltavia.app.exhibitor.adapter.view.ExhibitorViewHolder
import com.soltavia.app.poi.adapter.view.PoiViewHolder
import com.soltavia.app.poster.list.adapter.view.PosterViewHolder
import com.soltavia.app.session.list.adapter.view.SessionViewHolder
import com.soltavia.app.session.speech.adapter.view.SpeechViewHolder
import com.soltavia.app.speaker.adapter.view.SpeakerViewHolder
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.exhibitor.Exhibitor
import com.soltavia.core.persistence.entity.poi.Poi
import com.soltavia.core.persistence.entity.poster.Poster
import com.soltavia.core.persistence.entity.session.Session
import com.soltavia.core.persistence.entity.session.Speech
import com.soltavia.core.persistence.entity.speaker.Speaker
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.recycleview.item.HeaderItem
import com.soltavia.core.recycleview.item.ListItem
import com.soltavia.core.recycleview.view.HeaderViewHolder

/**
 * Section headers and the favourite speakers, sessions, speeches, exhibitors, points of interest and
 * posters, each in the row of its own list screen.
 */
class FavoriteListAdapter(val list: ArrayList<ListItem>, private val listener: ViewHolderListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The ordinals are the view type ids, so reordering the constants changes the ids but stays
     * consistent as long as all three methods go through the enum.
     */
    enum class FavoriteListType { SECTION, SPEAKER, SESSION, SPEECH, EXHIBITOR, POI, POSTER }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            FavoriteListType.SECTION.ordinal -> HeaderViewHolder(inflater.inflate(R.layout.list_item_section, parent, false))
            FavoriteListType.SPEAKER.ordinal -> SpeakerViewHolder(inflater.inflate(R.layout.speaker_list_item, parent, false))
            FavoriteListType.SESSION.ordinal -> SessionViewHolder(inflater.inflate(R.layout.session_list_item, parent, false))
            // Speeches reuse the session row layout, but a separate holder binds them.
            FavoriteListType.SPEECH.ordinal -> SpeechViewHolder(inflater.inflate(R.layout.session_list_item, parent, false))
            FavoriteListType.EXHIBITOR.ordinal -> ExhibitorViewHolder(inflater.inflate(R.layout.exhibitor_list_item, parent, false))
            FavoriteListType.POI.ordinal -> PoiViewHolder(inflater.inflate(R.layout.poi_list_item, parent, false))
            FavoriteListType.POSTER.ordinal -> PosterViewHolder(inflater.inflate(R.layout.poster_list_item, parent, false))
            else -> throw IllegalArgumentException("FavoriteListAdapter viewType: $viewType not implemented")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Items are matched by runtime class, and an item of any other class throws, so a new
        // favourite type needs a branch here.
        return when (list[position]) {
            is HeaderItem -> FavoriteListType.SECTION.ordinal
            is Speaker -> FavoriteListType.SPEAKER.ordinal
            is Session -> FavoriteListType.SESSION.ordinal
            is Speech -> FavoriteListType.SPEECH.ordinal
            is Exhibitor -> FavoriteListType.EXHIBITOR.ordinal
            is Poi -> FavoriteListType.POI.ordinal
            is Poster -> FavoriteListType.POSTER.ordinal
            else -> throw IllegalArgumentException("FavoriteListAdapter position: $position missing viewHolder")
        }
    }

    override fun getItemCount(): Int = list.size

    /**
     * Each cast relies on getItemViewType and onCreateViewHolder pairing this item class with this
     * holder, and a mismatch throws ClassCastException. Headers are bound without the listener.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An item of an unlisted class falls through without binding, though getItemViewType would
        // already have thrown for it.
        when (val item = list[position]) {
            is HeaderItem -> (holder as HeaderViewHolder).bindItems(item)
            is Speaker -> (holder as SpeakerViewHolder).bindItems(item, listener)
            is Session -> (holder as SessionViewHolder).bindItems(item, listener)
            is Speech -> (holder as SpeechViewHolder).bindItems(item, listener)
            is Exhibitor -> (holder as ExhibitorViewHolder).bindItems(item, listener)
            is Poi -> (holder as PoiViewHolder).bindItems(item, listener)
            is Poster -> (holder as PosterViewHolder).bindItems(item, listener)
        }
    }
}
