/*
 * Base activity that fills a navigation drawer slider from the enabled, sorted menu rows in the
 * default Realm and keeps badge counts on its entries in step with live queries. Subclasses must
 * assign actionBarDrawerToggle and call createDrawer once the layout holding R.id.slider is set.
 * createDrawer seeds the menu table if it is empty, installs the items and the click handler, and
 * then calls badgeListener. badgeListener opens live results for unread news, open feedback and
 * polls, and six kinds of favorites, and each result's listener recounts one badge. onCreate
 * rebuilds the drawer whenever enabled menu rows are inserted or deleted.
 */
package com.soltavia.activity

import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import com.soltavia.congress.R
import com.soltavia.core.drawer.AppMenu
import com.soltavia.core.drawer.MCAPrimaryDrawerItem
import com.soltavia.core.drawer.MenuItemType
import com.soltavia.core.persistence.entity.appMenuItem.AppMenuItem
import com.soltavia.core.persistence.entity.exhibitor.Exhibitor
import com.soltavia.core.persistence.entity.feedback.Feedback
import com.soltavia.core.persistence.entity.news.News
import com.soltavia.core.persistence.entity.poi.Poi
import com.soltavia.core.persistence.entity.poll.Poll
import com.soltavia.core.persistence.entity.poster.Poster
import com.soltavia.core.persistence.entity.session.Session
import com.soltavia.core.persistence.entity.session.Speech
import com.soltavia.core.persistence.entity.speaker.Speaker
import com.mikepenz.materialdrawer.model.interfaces.badgeText
import com.mikepenz.materialdrawer.util.getDrawerItem
import com.mikepenz.materialdrawer.util.updateItem
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import io.realm.Realm
import io.realm.RealmResults
import org.jetbrains.anko.AnkoLogger
import java.util.Locale

open class DrawerActivity : AppCompatActivity(), AnkoLogger {
    /**
     * Never assigned in this class, so it must be set before onPostCreate and
     * onConfigurationChanged read it, or the lateinit access throws.
     */
    lateinit var actionBarDrawerToggle: ActionBarDrawerToggle
    /**
     * A live result of enabled menu rows ordered by sort. It is held in a field so its listener
     * stays attached and onDestroy can remove it.
     */
    lateinit var appMenuItems: RealmResults<AppMenuItem>

    /**
     * These fields are assigned only in badgeListener, and their sizes are the badge numbers.
     * onDestroy and updateDrawerBadge therefore require createDrawer to have run first.
     */
    private lateinit var unreadNewsListCounter: RealmResults<News>
    private lateinit var feedbackListCounter: RealmResults<Feedback>
    private lateinit var pollsListCounter: RealmResults<Poll>

    /**
     * These six favorite queries are summed into the single FAVORITE badge, and a change in any of
     * them triggers a full recount.
     */
    private lateinit var favoriteSpeakersCounter: RealmResults<Speaker>
    private lateinit var favoritePoisCounter: RealmResults<Poi>
    private lateinit var favoriteExhibitorsCounter: RealmResults<Exhibitor>
    private lateinit var favoritePostersCounter: RealmResults<Poster>
    private lateinit var favoriteSessionsCounter: RealmResults<Session>
    private lateinit var favoriteSpeechesCounter: RealmResults<Speech>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val realm = Realm.getDefaultInstance()
        appMenuItems = realm.where(AppMenuItem::class.java)
                .equalTo("state", "enabled")
                .sort("sort")
                .findAll()
        // rebuild the drawer only when menu items were added or removed
        appMenuItems.addChangeListener { _, changeSet ->
            when {
                // A change set holding only modifications, such as an edited title, is ignored. An
                // insertion or deletion rebuilds the drawer, including a row whose state becomes
                // enabled and so enters the filtered result.
                changeSet.deletionRanges.isEmpty() && changeSet.insertionRanges.isEmpty() -> {
                }
                else -> {
                    // Passing null makes createDrawer reselect the first item, which also replaces
                    // the shown fragment and re-creates the badge queries.
                    createDrawer(null)
                    findViewById<MaterialDrawerSliderView>(R.id.slider).adapter.notifyAdapterDataSetChanged()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the listeners stops Realm from calling back into views of a destroyed activity.
        appMenuItems.removeAllChangeListeners()

        unreadNewsListCounter.removeAllChangeListeners()
        feedbackListCounter.removeAllChangeListeners()
        pollsListCounter.removeAllChangeListeners()
        favoriteExhibitorsCounter.removeAllChangeListeners()
        favoritePoisCounter.removeAllChangeListeners()
        favoriteSpeakersCounter.removeAllChangeListeners()
        favoritePostersCounter.removeAllChangeListeners()
        favoriteSessionsCounter.removeAllChangeListeners()
        favoriteSpeechesCounter.removeAllChangeListeners()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Matches the toggle icon to the drawer's open or closed state once the activity has been
        // restored.
        actionBarDrawerToggle.syncState()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        actionBarDrawerToggle.onConfigurationChanged(newConfig)
    }

    private fun updateDrawerBadge(menuItemType: MenuItemType) {
        // Items are looked up by tag, which is the enum name in lowercase; for example, FEEDBACK
        // becomes "feedback".
        val primaryDrawerItem = findViewById<MaterialDrawerSliderView>(R.id.slider)
                .getDrawerItem(menuItemType.name.lowercase(Locale.getDefault()))
        // A missing entry (null) or an item of another class is skipped, so no badge is shown for
        // a menu item that is disabled or absent.
        if (primaryDrawerItem is MCAPrimaryDrawerItem) {
            when (menuItemType) {
                MenuItemType.FAVORITE -> {
                    // Example: 2 favorite speakers, 1 poster and none of the rest give the badge
                    // text "3".
                    val count = favoriteSpeakersCounter.size +
                            favoritePoisCounter.size +
                            favoriteExhibitorsCounter.size +
                            favoritePostersCounter.size +
                            favoriteSessionsCounter.size +
                            favoriteSpeechesCounter.size
                    primaryDrawerItem.badgeText = count.toString()
                }
                MenuItemType.NEWS -> {
                    // A count of zero still sets the text "0" and does not clear the badge.
                    primaryDrawerItem.badgeText = unreadNewsListCounter.size.toString()
                }
                MenuItemType.FEEDBACK -> {
                    primaryDrawerItem.badgeText = feedbackListCounter.size.toString()


                }
                MenuItemType.POLL -> {
                    primaryDrawerItem.badgeText = pollsListCounter.size.toString()
                }
                else -> {}
            }
            // Setting badgeText alone does not redraw the item; updateItem pushes the changed item
            // to the adapter.
            findViewById<MaterialDrawerSliderView>(R.id.slider).updateItem(primaryDrawerItem)
        }
    }

    /**
     * create the drawer and attach the slider view
     *
     * @param savedInstanceState
     */
    protected fun createDrawer(savedInstanceState: Bundle?) {

        // Seed the menu table when it is empty so getAppMenuItems has entries to read. count()
        // returns a Long, hence 0L.
        if (Realm.getDefaultInstance().where(AppMenuItem::class.java).count() == 0L) {
            AppMenu.importAppMenuItem()
        }

        with(findViewById<MaterialDrawerSliderView>(R.id.slider)) {
            // The header is inflated without a parent and attached again each time the drawer is
            // rebuilt.
            headerView = layoutInflater.inflate(R.layout.drawer_header, null, false)
            headerDivider = false
        }

        // This local list of drawer items shadows the Realm field of the same name.
        val appMenuItems = AppMenu.getAppMenuItems(this)
        findViewById<MaterialDrawerSliderView>(R.id.slider).itemAdapter.setNewList(appMenuItems)
        // The item's tag must be a String; it is mapped to a fragment that replaces the content of
        // fragment_container. Returning false leaves the click unconsumed, so the drawer handles
        // it as usual.
        findViewById<MaterialDrawerSliderView>(R.id.slider).onDrawerItemClickListener = { _, drawerItem, _ ->
            supportFragmentManager.beginTransaction().replace(R.id.fragment_container, AppMenu.getFragmentWithAppMenuItemId(drawerItem.tag as String)).commit()
            false
        }

        // On first creation, selecting the first item with fireOnClick true runs the listener and
        // shows its fragment. After a restore, the fragment manager keeps the fragment that was
        // already shown.
        if (savedInstanceState == null && appMenuItems.size > 0) {
            findViewById<MaterialDrawerSliderView>(R.id.slider).setSelection(appMenuItems[0].identifier, true)
        }

        // Badges are wired last so the items they look up are already in the adapter.
        badgeListener()

    }

    private fun badgeListener() {
        val realm = Realm.getDefaultInstance()
        unreadNewsListCounter = realm.where(News::class.java)
                .equalTo("read", false)
                .findAll()
        unreadNewsListCounter.addChangeListener { _ ->
            updateDrawerBadge(MenuItemType.NEWS)
        }

        // Only entries that are still running and not yet submitted count, meaning ones awaiting
        // an answer. The same filter applies to polls below.
        feedbackListCounter = realm.where(Feedback::class.java)
                .equalTo("state", "running")
                .equalTo("submitted", false)
                .findAll()
        feedbackListCounter.addChangeListener { _ ->
            updateDrawerBadge(MenuItemType.FEEDBACK)
        }

        pollsListCounter = realm.where(Poll::class.java)
                .equalTo("state", "running")
                .equalTo("submitted", false)
                .findAll()
        pollsListCounter.addChangeListener { _ ->
            updateDrawerBadge(MenuItemType.POLL)
        }

        favoriteSpeakersCounter = realm.where(Speaker::class.java)
            .equalTo("favorite", true)
            .findAll()
        favoriteSpeakersCounter.addChangeListener { _ ->
            updateDrawerBadge(MenuItemType.FAVORITE)
        }

        favoritePoisCounter = realm.where(Poi::class.java)
            .equalTo("favorite", true)
            .findAll()
        favoritePoisCounter.addChangeListener { _ ->
            updateDrawerBadge(MenuItemType.FAVORITE)
        }

        favoriteExhibitorsCounter = realm.where(Exhibitor::class.java)
            .equalTo("favorite", true)
            .findAll()
        favoriteExhibitorsCounter.addChangeListener { _ ->
            updateDrawerBadge(MenuItemType.FAVORITE)
        }

        favoritePostersCounter = realm.where(Poster::class.java)
            .equalTo("favorite", true)
            .findAll()
        favoritePostersCounter.addChangeListener { _ ->
            updateDrawerBadge(MenuItemType.FAVORITE)
        }

        favoriteSessionsCounter = realm.where(Session::class.java)
            .equalTo("favorite", true)
            .findAll()
        favoriteSessionsCounter.addChangeListener { _ ->
            updateDrawerBadge(MenuItemType.FAVORITE)
        }

        favoriteSpeechesCounter = realm.where(Speech::class.java)
            .equalTo("favorite", true)
            .findAll()
        favoriteSpeechesCounter.addChangeListener { _ ->
            updateDrawerBadge(MenuItemType.FAVORITE)
        }

        // The listeners report only later changes, so each badge is set once here from the initial
        // counts.
        updateDrawerBadge(MenuItemType.NEWS)
        updateDrawerBadge(MenuItemType.FEEDBACK)
        updateDrawerBadge(MenuItemType.POLL)
        updateDrawerBadge(MenuItemType.FAVORITE)
    }
}
