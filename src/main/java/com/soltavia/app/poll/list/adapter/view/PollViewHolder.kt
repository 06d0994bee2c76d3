/*
 * Binds one poll row of a RecyclerView: a tap on the row hands the poll to the listener, and the
 * row's text views show the poll's session title, speech title and name. The name is drawn after a
 * small poll icon tinted in the primary colour.
 */
package com.soltavia.app.poll.list.adapter.view

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.soltavia.congress.R
import com.soltavia.core.classes.NormalTextView
import com.soltavia.core.classes.SmallTextView
import com.soltavia.core.extension.plus
import com.soltavia.core.extension.size
import com.soltavia.core.extension.spannable
import com.soltavia.core.persistence.entity.poll.Poll
import com.soltavia.core.recycleview.ViewHolderListener

class PollViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    fun bindItems(poll: Poll, listener: ViewHolderListener) {
        itemView.setOnClickListener { listener.onPollClicked(poll) }

        // The double-bang calls throw if the poll has no speech or the speech has no session, so
        // only polls linked to both can be bound.
        itemView.findViewById<NormalTextView>(R.id.session_title).text = poll.speech!!.session!!.title
        itemView.findViewById<SmallTextView>(R.id.speech_title).text = poll.speech!!.title

        itemView.findViewById<NormalTextView>(R.id.poll_name).text = spannable {
            val icon = ContextCompat.getDrawable(itemView.context, R.drawable.ic_icon_poll)!!
            // An ImageSpan draws nothing unless its drawable has bounds, so the icon is given its
            // intrinsic size here.
            icon.setBounds(0, 0, icon.intrinsicWidth, icon.intrinsicHeight)

            icon.setTint(ContextCompat.getColor(itemView.context, R.color.primary))
            val ss = SpannableString(" ")
            // The single space in the SpannableString is the character the image replaces: the
            // span covers index 0 to 1 and aligns the icon to the text's bottom.
            ss.setSpan(ImageSpan(icon, ImageSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            // The icon, a plain space and the poll name are joined with the plus extension, and
            // the icon and name each go through size with factor 1f.
            size(1f, ss) + " " + (size(1f, poll.name))
        }
    }
}
