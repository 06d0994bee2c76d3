/*
 * Shows or hides the error block of a question's error row from the item's error flag. Both
 * branches set visibility, so a recycled row never keeps the previous item's state.
 */
package com.soltavia.app.poll.detail.adapter.view

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.soltavia.app.poll.detail.adapter.item.PollErrorItem
import com.soltavia.congress.R

class PollErrorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindItems(pollErrorItem: PollErrorItem) {
        if (pollErrorItem.error) {
            itemView.findViewById<LinearLayout>(R.id.poll_layout_error).visibility = View.VISIBLE
        } else {
            itemView.findViewById<LinearLayout>(R.id.poll_layout_error).visibility = View.GONE
        }
    }
}
