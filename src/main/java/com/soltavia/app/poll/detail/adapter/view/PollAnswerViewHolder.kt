/*
 * Binds an answer row: it sets the answer text, shows the check icon only while the item is
 * selected and reports taps to the listener.
 */
package com.soltavia.app.poll.detail.adapter.view

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.soltavia.app.poll.detail.adapter.item.PollAnswerItem
import com.soltavia.app.poll.detail.adapter.item.PollHolderListener
import com.soltavia.congress.R
import com.soltavia.core.classes.NormalTextView

class PollAnswerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindItems(pollAnswerItem: PollAnswerItem, listener: PollHolderListener) {
        // The handler is replaced on each bind, so a recycled row reports the item it now shows.
        // It never flips selected itself, so the icon changes only after the listener updates the
        // item and the row re-binds.
        itemView.setOnClickListener { listener.onPollAnswerClicked(pollAnswerItem) }

        itemView.findViewById<NormalTextView>(R.id.poll_answer).text = pollAnswerItem.pollAnswer.answer

        setCheckIcon(pollAnswerItem.selected)
    }

    private fun setCheckIcon(checked: Boolean) {
        if (checked) {
            itemView.findViewById<ImageView>(R.id.check_icon).visibility = View.VISIBLE
        } else {
            itemView.findViewById<ImageView>(R.id.check_icon).visibility = View.GONE
        }
    }
}
