/*
 * Binds one News item into a list row. A row tap is forwarded to the shared ViewHolderListener,
 * and the date feeds two labels with tinted icons: an upper-cased month-and-day beside a calendar,
 * and the time beside a clock.
 */
package com.soltavia.app.news.adapter.view

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.soltavia.congress.R
import com.soltavia.core.classes.NormalTextView
import com.soltavia.core.classes.SmallTextView
import com.soltavia.core.extension.setTextWithImage
import com.soltavia.core.persistence.entity.news.News
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.utils.getDrawableWitTintAndIntrinsicBounds
import com.soltavia.global.JKDateFormatter

class NewsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bindItems(news: News, listener: ViewHolderListener) {

        itemView.setOnClickListener {
            listener.onNewsClicked(news)
        }

        itemView.findViewById<NormalTextView>(R.id.news_list_item_title).text = news.title
        itemView.findViewById<SmallTextView>(R.id.news_list_item_date).setTextWithImage(JKDateFormatter.displayMonthAndDay(news.date).toUpperCase(), itemView.context.getDrawableWitTintAndIntrinsicBounds(R.drawable.ic_icon_calendar, R.color.primary))
        itemView.findViewById<SmallTextView>(R.id.news_list_item_time).setTextWithImage(JKDateFormatter.displayTime(news.date), itemView.context.getDrawableWitTintAndIntrinsicBounds(R.drawable.ic_icon_clock, R.color.primary))
        // Set on every bind because recycled rows keep their previous visibility; GONE rather than
        // INVISIBLE frees the bullet's space once a news item is read.
        itemView.findViewById<ImageView>(R.id.bullet_unread).visibility = if (news.read) View.GONE else View.VISIBLE
    }

}
