/*
 * Binds live news results to NewsViewHolder rows. With autoUpdate set to true,
 * RealmRecyclerViewAdapter refreshes the rows when the results change, so a read flag set
 * elsewhere redraws the list.
 */
package com.soltavia.app.news.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.soltavia.app.news.adapter.view.NewsViewHolder
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.news.News
import com.soltavia.core.recycleview.ViewHolderListener
import io.realm.RealmRecyclerViewAdapter
import io.realm.RealmResults

class NewsListAdapter(private val news: RealmResults<News>, private val listener: ViewHolderListener) :
    RealmRecyclerViewAdapter<News, NewsViewHolder>(news, true) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.news_list_item, parent, false)
        return NewsViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        // Realm's get may return null, and such a row is left unbound.
        news[position]?.let { holder.bindItems(it, listener) }
    }

    override fun getItemCount(): Int = news.size
}
