/*
 * Shows one stored news item, looked up in Realm by the id from the NEWS_ID extra. The title,
 * formatted date and body go into the layout, then an unread item is flagged read in a write
 * transaction. The toolbar's up arrow acts as back.
 */
package com.soltavia.app.news

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.soltavia.congress.R
import com.soltavia.core.classes.NormalTextView
import com.soltavia.core.classes.SmallTextView
import com.soltavia.core.classes.TitleTextView
import com.soltavia.core.persistence.entity.news.News
import com.soltavia.global.JKDateFormatter
import io.realm.Realm

/**
 * One news item, opened with its id in the NEWS_ID extra. Opening it marks it read.
 */
class NewsDetailActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.news_detail_activity)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // An empty title keeps the toolbar from showing any title.
        title = ""

        val realm = Realm.getDefaultInstance()
        // If no item matches, the layout stays empty and nothing is marked read.
        val news = realm.where(News::class.java)
            .equalTo("newsId", intent.getStringExtra("NEWS_ID"))
            .findFirst() ?: return

        findViewById<TitleTextView>(R.id.news_detail_title).text = news.title
        findViewById<SmallTextView>(R.id.news_detail_date).text = JKDateFormatter.display(news.date)
        findViewById<NormalTextView>(R.id.news_detail_text).text = news.body

        // The check avoids a write transaction when the item is already read. The change reaches
        // live results such as the news list.
        if (!news.read) {
            realm.executeTransaction { news.read = true }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow in the action bar arrives as android.R.id.home.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
