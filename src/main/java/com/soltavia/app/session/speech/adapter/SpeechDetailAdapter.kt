/*
 * Shows one speech's detail screen in a RecyclerView, built from a mixed list of items.
 * getItemViewType maps each element's runtime class to the ordinal of a SpeechDetailListType
 * constant. onCreateViewHolder uses that ordinal to inflate the matching layout and holder, and
 * onBindViewHolder works out the type again for the position and casts both holder and item to
 * bind them. Only speaker and poster rows receive the listener. The three when blocks must stay in
 * step: a new item class needs a branch in each, or it ends in IllegalArgumentException.
 */
package com.soltavia.app.session.speech.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.soltavia.app.poster.list.adapter.view.PosterViewHolder
import com.soltavia.app.session.speech.adapter.item.SpeechInfoItem
import com.soltavia.app.session.speech.adapter.view.SpeechDetailHeaderViewHolder
import com.soltavia.app.session.speech.adapter.view.SpeechInfoViewHolder
import com.soltavia.app.speaker.adapter.view.SpeakerViewHolder
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.poster.Poster
import com.soltavia.core.persistence.entity.session.Speech
import com.soltavia.core.persistence.entity.speaker.Speaker
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.recycleview.item.HeaderItem
import com.soltavia.core.recycleview.item.ListItem
import com.soltavia.core.recycleview.item.TextItem
import com.soltavia.core.recycleview.view.HeaderViewHolder
import com.soltavia.core.recycleview.view.TextViewHolder

/**
 * The list is public and mutable, and every count, type and bind reads it directly, so code that
 * edits it must tell the adapter before RecyclerView can show the change.
 */
class SpeechDetailAdapter(
    val list: ArrayList<ListItem>,
    private val listener: ViewHolderListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The view type ints are these ordinals: HEADER 0, SECTION 1, SPEAKER 2, POSTER 3, INFO 4,
     * TEXT 5. Reordering the constants stays consistent because all three methods read the same
     * enum.
     */
    enum class SpeechDetailListType {
        HEADER, SECTION, SPEAKER, POSTER, INFO, TEXT
    }

    /**
     * viewType is always a value returned by getItemViewType, so the else branch only fires if the
     * two methods drift apart.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SpeechDetailListType.HEADER.ordinal -> {
                SpeechDetailHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.session_list_detail_header, parent, false))
            }

            SpeechDetailListType.SECTION.ordinal -> {
                HeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.list_item_section, parent, false))
            }

            SpeechDetailListType.SPEAKER.ordinal -> {
                SpeakerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.speaker_list_item, parent, false))
            }

            SpeechDetailListType.POSTER.ordinal -> {
                PosterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.poster_list_item, parent, false))
            }

            SpeechDetailListType.INFO.ordinal -> {
                SpeechInfoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.session_list_info_item, parent, false))
            }

            SpeechDetailListType.TEXT.ordinal -> {
                TextViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.text_list_item, parent, false))
            }

            else -> {
                throw IllegalArgumentException("SpeechDetailAdapter viewType: $viewType not implemented")
            }
        }
    }

    /**
     * The checks run top to bottom and the first match wins, so Speech is tested before the other
     * classes. For example, the list [Speech, SpeechInfoItem, HeaderItem, Speaker] yields the
     * types 0, 4, 1, 2.
     */
    override fun getItemViewType(position: Int): Int {
        val itemType: SpeechDetailListType = when {

            list[position] is Speech -> {
                SpeechDetailListType.HEADER
            }

            list[position] is Speaker -> {
                SpeechDetailListType.SPEAKER
            }

            list[position] is Poster -> {
                SpeechDetailListType.POSTER
            }

            list[position] is HeaderItem -> {
                SpeechDetailListType.SECTION
            }

            list[position] is SpeechInfoItem -> {
                SpeechDetailListType.INFO
            }

            list[position] is TextItem -> {
                SpeechDetailListType.TEXT
            }

            else -> {

                // An element of any other class throws while RecyclerView lays out that position,
                // not when the list is built.
                throw IllegalArgumentException("SpeechDetailAdapter position: $position missing viewHolder")
            }

        }
        return itemType.ordinal
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The type is worked out again from the list element instead of being read from the holder.
     * The casts below hold only while the element at this position has the class that the holder
     * was created for.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            SpeechDetailListType.SECTION.ordinal -> {
                (list[position]).apply {
                    (holder as HeaderViewHolder).bindItems(this as HeaderItem)
                }

            }

            SpeechDetailListType.HEADER.ordinal -> {
                (list[position]).apply {
                    (holder as SpeechDetailHeaderViewHolder).bindItems(this as Speech)
                }
            }

            // The shared listener is passed to speaker and poster rows so that taps on them reach
            // the owner of the adapter.
            SpeechDetailListType.SPEAKER.ordinal -> {
                (list[position]).apply {
                    (holder as SpeakerViewHolder).bindItems(this as Speaker, listener)
                }
            }

            SpeechDetailListType.POSTER.ordinal -> {
                (list[position]).apply {
                    (holder as PosterViewHolder).bindItems(this as Poster, listener)
                }
            }

            SpeechDetailListType.INFO.ordinal -> {
                (list[position]).apply {
                    (holder as SpeechInfoViewHolder).bindItems(this as SpeechInfoItem)
                }
            }

            SpeechDetailListType.TEXT.ordinal -> {
                (list[position]).apply {
                    (holder as TextViewHolder).bindItems(this as TextItem)
                }
            }

            else -> {
                // This branch is only reachable if getItemViewType returns an ordinal that is not
                // handled above.
                throw IllegalArgumentException("SpeechDetailAdapter position: $position missing viewHolder")
            }
        }
    }


}
