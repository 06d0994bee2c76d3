/*
 * Shows a session's detail screen as one RecyclerView list that mixes different entity and item
 * kinds. For each position, getItemViewType checks the runtime type of the element in items and
 * returns a SessionDetailListType ordinal. onCreateViewHolder turns that ordinal into an inflated
 * layout and its matching holder. onBindViewHolder works the type out again from the same element,
 * casts the element and the holder, and binds them. Speaker, speech, poster, question and poll
 * holders also receive the shared listener.
 */
package com.soltavia.app.session.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.soltavia.app.poster.list.adapter.view.PosterViewHolder
import com.soltavia.app.session.detail.adapter.item.SessionInfoItem
import com.soltavia.app.session.detail.adapter.item.SessionPollItem
import com.soltavia.app.session.detail.adapter.item.SessionQuestionItem
import com.soltavia.app.session.detail.adapter.view.SessionDetailHeaderViewHolder
import com.soltavia.app.session.detail.adapter.view.SessionInfoViewHolder
import com.soltavia.app.session.detail.adapter.view.SessionPollViewHolder
import com.soltavia.app.session.detail.adapter.view.SessionQuestionViewHolder
import com.soltavia.app.session.speech.adapter.view.SpeechViewHolder
import com.soltavia.app.speaker.adapter.view.SpeakerViewHolder
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.poster.Poster
import com.soltavia.core.persistence.entity.session.Session
import com.soltavia.core.persistence.entity.session.Speech
import com.soltavia.core.persistence.entity.speaker.Speaker
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.recycleview.item.HeaderItem
import com.soltavia.core.recycleview.item.ListItem
import com.soltavia.core.recycleview.item.TextItem
import com.soltavia.core.recycleview.view.HeaderViewHolder
import com.soltavia.core.recycleview.view.TextViewHolder

/**
 * items is a public mutable var read at every position. After it is replaced or edited,
 * RecyclerView only shows the change once the caller notifies the adapter. Until then, positions
 * can point to elements whose type no longer matches the holder already created for that position.
 */
class SessionDetailAdapter(
    var items: ArrayList<ListItem>,
    private val listener: ViewHolderListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The ordinals of these constants are used directly as RecyclerView view-type ints. Reordering
     * the constants changes those ints, but this file stays consistent because all three whens use
     * .ordinal. A new constant needs a branch in each of the three whens, or it fails with
     * IllegalArgumentException.
     */
    enum class SessionDetailListType {
        HEADER, SECTION, SPEAKER, SPEECH, POSTER, INFO, TEXT, QUESTION, POLL
    }

    /**
     * The viewType here is whatever getItemViewType returned for some position. For example, a
     * Speaker gives SPEAKER.ordinal, which is 2, so the speaker_list_item layout is inflated into
     * a SpeakerViewHolder. Each layout is inflated with attachToRoot false because RecyclerView
     * adds the view to parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SessionDetailListType.HEADER.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.session_list_detail_header, parent, false)
                SessionDetailHeaderViewHolder(view)
            }
            SessionDetailListType.SECTION.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_section, parent, false)
                HeaderViewHolder(view)
            }
            SessionDetailListType.SPEAKER.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.speaker_list_item, parent, false)
                SpeakerViewHolder(view)
            }
            SessionDetailListType.SPEECH.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.session_list_item, parent, false)
                SpeechViewHolder(view)
            }
            SessionDetailListType.POSTER.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.poster_list_item, parent, false)
                PosterViewHolder(view)
            }
            SessionDetailListType.INFO.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.session_list_info_item, parent, false)
                SessionInfoViewHolder(view)
            }
            SessionDetailListType.TEXT.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.text_list_item, parent, false)
                TextViewHolder(view)
            }
            SessionDetailListType.QUESTION.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.session_question_list_item, parent, false)
                SessionQuestionViewHolder(view)
            }
            SessionDetailListType.POLL.ordinal -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.session_poll_list_item, parent, false)
                SessionPollViewHolder(view)
            }
            else -> {
                // This can only be reached with a view-type int that getItemViewType never
                // produces, so it signals that the enum and this when have drifted apart.
                throw IllegalArgumentException(
                    "SessionDetailAdapter viewType: $viewType not implemented"
                )
            }
        }
    }

    /**
     * Branches are checked top to bottom and the first matching is-check wins. If an element ever
     * matches more than one listed type, its position in this when decides which holder renders
     * it. Session items become HEADER (the top detail header), while generic HeaderItem elements
     * become SECTION.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            items[position] is Session -> {
                SessionDetailListType.HEADER.ordinal
            }
            items[position] is Speaker -> {
                SessionDetailListType.SPEAKER.ordinal
            }
            items[position] is Speech -> {
                SessionDetailListType.SPEECH.ordinal
            }
            items[position] is Poster -> {
                SessionDetailListType.POSTER.ordinal
            }
            items[position] is HeaderItem -> {
                SessionDetailListType.SECTION.ordinal
            }
            items[position] is SessionInfoItem -> {
                SessionDetailListType.INFO.ordinal
            }
            items[position] is TextItem -> {
                SessionDetailListType.TEXT.ordinal
            }
            items[position] is SessionQuestionItem -> {
                SessionDetailListType.QUESTION.ordinal
            }
            items[position] is SessionPollItem -> {
                SessionDetailListType.POLL.ordinal
            }
            else -> {
                // An element of any unlisted type stops layout with this exception instead of
                // being skipped, so every element added to items must be one of the nine listed
                // kinds.
                throw IllegalArgumentException(
                    "SessionDetailAdapter position: $position missing viewHolder"
                )
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The view type is computed again from items[position] rather than read from the holder. The
     * casts below therefore assume that the holder was created for the same element type now at
     * this position. If items changed without a notify call, the holder cast throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        return when (viewType) {
            // SECTION pairs a generic HeaderItem with the core HeaderViewHolder. It is separate
            // from HEADER, which binds the Session itself.
            SessionDetailListType.SECTION.ordinal -> {
                val header: HeaderItem = items[position] as HeaderItem
                val headerViewHolder = holder as HeaderViewHolder
                headerViewHolder.bindItems(header)
            }
            // The Session element fills the detail header. Like the section, info and text
            // holders, it gets no listener, so those rows bind without the listener passed to the
            // other five holders.
            SessionDetailListType.HEADER.ordinal -> {
                val session: Session = items[position] as Session
                val headerViewHolder = holder as SessionDetailHeaderViewHolder
                headerViewHolder.bindItems(session)
            }
            SessionDetailListType.SPEAKER.ordinal -> {
                val speaker: Speaker = items[position] as Speaker
                val speakerViewHolder = holder as SpeakerViewHolder
                // The adapter's single listener instance is shared by every speaker, speech,
                // poster, question and poll row it binds.
                speakerViewHolder.bindItems(speaker, listener)
            }
            SessionDetailListType.SPEECH.ordinal -> {
                val speech: Speech = items[position] as Speech
                val speechViewHolder = holder as SpeechViewHolder
                speechViewHolder.bindItems(speech, listener)
            }
            SessionDetailListType.POSTER.ordinal -> {
                val poster: Poster = items[position] as Poster
                val posterViewHolder = holder as PosterViewHolder
                posterViewHolder.bindItems(poster, listener)
            }
            SessionDetailListType.INFO.ordinal -> {
                val info: SessionInfoItem = items[position] as SessionInfoItem
                val infoViewHolder = holder as SessionInfoViewHolder
                infoViewHolder.bindItems(info)
            }
            SessionDetailListType.TEXT.ordinal -> {
                val text: TextItem = items[position] as TextItem
                val textViewHolder = holder as TextViewHolder
                textViewHolder.bindItems(text)
            }
            SessionDetailListType.QUESTION.ordinal -> {
                val question: SessionQuestionItem = items[position] as SessionQuestionItem
                val questionViewHolder = holder as SessionQuestionViewHolder
                questionViewHolder.bindItems(question, listener)
            }
            SessionDetailListType.POLL.ordinal -> {
                val poll: SessionPollItem = items[position] as SessionPollItem
                val pollViewHolder = holder as SessionPollViewHolder
                pollViewHolder.bindItems(poll, listener)
            }
            else -> {
                // Reaching this needs getItemViewType to return an ordinal that has no bind branch
                // here. A new enum constant added to getItemViewType but not to this when would
                // end up here.
                throw IllegalArgumentException(
                    "SessionDetailAdapter position: $position missing viewHolder"
                )
            }
        }
    }

}
