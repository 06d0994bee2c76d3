/*
 * Shows stored news newest first, swaps in an empty view whenever the live results hold no items,
 * and opens the detail screen with a tapped item's id. Pull-to-refresh downloads data through
 * WebService and stops the spinner in the callback. New items reach the list through the live
 * results.
 */
package com.soltavia.app.news

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.soltavia.app.news.adapter.NewsListAdapter
import com.soltavia.congress.R
import com.soltavia.core.network.WebService
import com.soltavia.core.persistence.entity.news.News
import com.soltavia.core.recycleview.ViewHolderListener
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import io.realm.Sort

class NewsListFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener, ViewHolderListener {

    // Newest first; the live results also follow the read flag, so the unread bullets update.
    private val news: RealmResults<News> by lazy {
        // Lazy, so the query first runs in onViewCreated, where the adapter and the empty-view
        // listener share these results.
        Realm.getDefaultInstance().where(News::class.java).sort("date", Sort.DESCENDING).findAll()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.news_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val list = view.findViewById<RecyclerView>(R.id.list)
        list.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        list.addItemDecoration(DividerItemDecoration(list.context, DividerItemDecoration.VERTICAL))
        list.adapter = NewsListAdapter(news, this)

        // The listener follows later changes, and the direct call covers the current contents.
        news.addChangeListener(RealmChangeListener<RealmResults<News>> { updateEmptyView() })
        updateEmptyView()

        view.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the listener before the view is gone, since updateEmptyView calls requireView
        // and would throw without a view.
        news.removeAllChangeListeners()
    }

    override fun onRefresh() {
        context?.let {
            // Skipped when the fragment has no context. The callback checks view for null because
            // the fragment's view may be destroyed before the download ends.
            WebService(it).downloadData {
                view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = false
            }
        }
    }

    override fun onNewsClicked(news: News) {
        val intent = Intent(requireActivity(), NewsDetailActivity::class.java)
        intent.putExtra("NEWS_ID", news.newsId)
        startActivity(intent)
    }

    private fun updateEmptyView() {
        // isValid guards results that are no longer usable, such as after their Realm is closed,
        // and then the empty view shows.
        val hasNews = news.isValid && news.size > 0
        requireView().findViewById<RecyclerView>(R.id.list).visibility = if (hasNews) View.VISIBLE else View.GONE
        requireView().findViewById<LinearLayout>(android.R.id.empty).visibility = if (hasNews) View.GONE else View.VISIBLE
    }
}
