/*
 * Builds the navigation drawer from a fixed list of menu entries. importAppMenuItem writes the
 * entries into Realm, getAppMenuItems reads the enabled rows back in sort order and turns each
 * into a drawer item, and getFragmentWithAppMenuItemId turns an item's tag back into a screen. The
 * lowercase MenuItemType name ties these steps together: it is stored as appMenuItemId, set as the
 * drawer item's tag and matched in the when. The import runs asynchronously, so getAppMenuItems
 * only sees the rows once that transaction has committed.
 */
package com.soltavia.core.drawer

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.gson.Gson
import com.soltavia.app.exhibitor.ExhibitorListFragment
import com.soltavia.app.favorite.FavoriteListFragment
import com.soltavia.app.feedback.list.FeedbackListFragment
import com.soltavia.app.home.HomeFragment
import com.soltavia.app.info.InfoFragment
import com.soltavia.app.map.MapListFragment
import com.soltavia.app.news.NewsListFragment
import com.soltavia.app.partner.PartnerListFragment
import com.soltavia.app.poi.PointOfInterestListFragment
import com.soltavia.app.poll.list.PollListFragment
import com.soltavia.app.poster.list.PosterListFragment
import com.soltavia.app.room.RoomListFragment
import com.soltavia.app.session.list.SessionHomeFragment
import com.soltavia.app.speaker.SpeakerListFragment
import com.soltavia.app.sponsor.SponsorListFragment
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.appMenuItem.AppMenuItem
import com.mikepenz.materialdrawer.holder.BadgeStyle
import com.mikepenz.materialdrawer.holder.ColorHolder
import com.mikepenz.materialdrawer.holder.DimenHolder
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.badgeText
import com.mikepenz.materialdrawer.model.interfaces.iconRes
import com.mikepenz.materialdrawer.model.interfaces.nameText

import io.realm.Realm

object AppMenu {

    /**
     * The keys must match AppMenuItem's field names, because Gson serializes these maps and Realm
     * reads them as JSON. The "sort" values 0 to 14 are unique, and they also become drawer
     * identifiers. The maps carry no "state" key, so this import does not itself set the "enabled"
     * state that getAppMenuItems filters on.
     */
    private val appMenuItems: List<Map<String, Any>> = listOf(
        mapOf("appMenuItemId" to MenuItemType.HOME.name.lowercase(),
            "sort" to 0,
            "icon" to "ic_drawer_home",
            "name" to "Home",
            "showBadge" to false),
        mapOf("appMenuItemId" to MenuItemType.NEWS.name.lowercase(),
            "sort" to 1,
            "icon" to "ic_drawer_news",
            "name" to "News",
            "showBadge" to true),
        mapOf("appMenuItemId" to MenuItemType.SPEAKER.name.lowercase(),
            "sort" to 2,
            "icon" to "ic_drawer_speaker",
            "name" to "Speakers",
            "showBadge" to false),
        mapOf("appMenuItemId" to MenuItemType.SESSION.name.lowercase(),
            "sort" to 3,
            "icon" to "ic_drawer_session",
            "name" to "Sessions",
            "showBadge" to false),
        mapOf("appMenuItemId" to MenuItemType.FAVORITE.name.lowercase(),
            "sort" to 4,
            "icon" to "ic_drawer_favorite",
            "name" to "Favourites",
            "showBadge" to false),
        mapOf("appMenuItemId" to MenuItemType.MAP.name.lowercase(),
            "sort" to 5,
            "icon" to "ic_drawer_map",
            "name" to "Maps",
            "showBadge" to false),
        mapOf("appMenuItemId" to MenuItemType.ROOM.name.lowercase(),
            "sort" to 6,
            "icon" to "ic_drawer_room",
            "name" to "Rooms",
            "showBadge" to false),
        mapOf("appMenuItemId" to MenuItemType.POI.name.lowercase(),
            "sort" to 7,
            "icon" to "ic_drawer_poi",
            "name" to "Points of Interest",
            "showBadge" to false),
        mapOf("appMenuItemId" to MenuItemType.EXHIBITOR.name.lowercase(),
            "sort" to 8,
            "icon" to "ic_drawer_exhibitor",
            "name" to "Exhibitors",
            "showBadge" to false),
        mapOf("appMenuItemId" to MenuItemType.PARTNER.name.lowercase(),
            "sort" to 9,
            "icon" to "ic_drawer_partner",
            "name" to "Partners",
            "showBadge" to false),
        mapOf("appMenuItemId" to MenuItemType.SPONSOR.name.lowercase(),
            "sort" to 10,
            "icon" to "ic_drawer_sponsor",
            "name" to "Sponsors",
            "showBadge" to false),
        mapOf("appMenuItemId" to MenuItemType.FEEDBACK.name.lowercase(),
            "sort" to 11,
            "icon" to "ic_drawer_feedback",
            "name" to "Feedback",
            "showBadge" to true),
        mapOf("appMenuItemId" to MenuItemType.POLL.name.lowercase(),
            "sort" to 12,
            "icon" to "ic_drawer_poll",
            "name" to "Polls",
            "showBadge" to true),
        mapOf("appMenuItemId" to MenuItemType.POSTER.name.lowercase(),
            "sort" to 13,
            "icon" to "ic_drawer_poster",
            "name" to "E-Posters",
            "showBadge" to false),
        mapOf("appMenuItemId" to MenuItemType.INFO.name.lowercase(),
            "sort" to 14,
            "icon" to "ic_drawer_info",
            "name" to "Info",
            "showBadge" to false))

    // Writes the built-in menu entries into Realm as JSON
    fun importAppMenuItem() {
        val realm = Realm.getDefaultInstance()
        val gson = Gson()
        // The block runs on a background thread with its own Realm passed as it, so this method
        // returns before anything has been written.
        realm.executeTransactionAsync {
            // The list becomes a JSON array of objects, for example
            // [{"appMenuItemId":"home","sort":0,"icon":"ic_drawer_home",...}, ...].
            val json = gson.toJson(appMenuItems)
            // Rows with a matching primary key are updated instead of inserted, so running the
            // import again does not duplicate the entries.
            it.createOrUpdateAllFromJson(AppMenuItem::class.java, json)
        }
    }

    fun getAppMenuItems(context: Context) = arrayListOf<IDrawerItem<*>>().apply {
        val realm = Realm.getDefaultInstance()
        // The query runs on the calling thread and keeps only rows whose state is "enabled", in
        // ascending sort order. An entry can therefore be hidden by changing its state without
        // removing it from the list.
        val items = realm.where(AppMenuItem::class.java)
            .equalTo("state", "enabled")
            .sort("sort")
            .findAll()
        // All drawer items share this one badge style.
        val badgeStyle = BadgeStyle().apply {
            textColor = ColorHolder.fromColor(Color.BLACK)
            color = ColorHolder.fromColorRes(R.color.tertiary)
            badgeBackground = ContextCompat.getDrawable(context, R.drawable.counter_bg)
            minWidth = DimenHolder.fromDp(35)
        }
        // The first state set that matches wins. Checked or selected gives primary, disabled gives
        // grey, and the empty set matches every other case and gives grey. The empty set must stay
        // last, or it would match before the others.
        val iconColor = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf(android.R.attr.state_selected),
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf()
            ),
            intArrayOf(
                ContextCompat.getColor(context, R.color.primary),
                ContextCompat.getColor(context, R.color.primary),
                ContextCompat.getColor(context, R.color.grey),
                ContextCompat.getColor(context, R.color.grey)
            )
        )
        items.forEach { menuItem ->
            val drawerItem = MCAPrimaryDrawerItem()
            // The icon name from the row is resolved to a drawable id at runtime. If no drawable
            // has that name the result is 0, so the names in the list must match drawable resource
            // names.
            drawerItem.iconRes = context.resources.getIdentifier(menuItem.icon, "drawable",
                context.packageName)
            // The identifier is taken from sort, so the Sessions entry gets 3. Duplicate sort
            // values would give two items the same identifier.
            drawerItem.identifier = menuItem.sort.toLong()
            drawerItem.nameText = menuItem.name
            // The tag carries the id string that getFragmentWithAppMenuItemId later maps to a
            // fragment.
            drawerItem.tag = menuItem.appMenuItemId
            // Every badge starts empty. The showBadge value is not read here.
            drawerItem.badgeText = ""
            drawerItem.badgeStyle = badgeStyle
            // Tinting is what makes the item use the iconColor states above.
            drawerItem.isIconTinted = true
            drawerItem.iconColor = iconColor
            add(drawerItem)
        }
    }

    fun getFragmentWithAppMenuItemId(appMenuItemId: String): Fragment {
        // Each call creates a new fragment instance, and any unknown id falls back to
        // HomeFragment.
        return when (appMenuItemId) {
            MenuItemType.HOME.name.lowercase() -> { HomeFragment() }
            MenuItemType.NEWS.name.lowercase() -> { NewsListFragment() }
            MenuItemType.SPEAKER.name.lowercase() -> { SpeakerListFragment() }
            MenuItemType.SESSION.name.lowercase() -> { SessionHomeFragment() }
            MenuItemType.FAVORITE.name.lowercase() -> { FavoriteListFragment() }
            MenuItemType.MAP.name.lowercase() -> { MapListFragment() }
            MenuItemType.ROOM.name.lowercase() -> { RoomListFragment() }
            MenuItemType.POI.name.lowercase() -> { PointOfInterestListFragment() }
            MenuItemType.EXHIBITOR.name.lowercase() -> { ExhibitorListFragment() }
            MenuItemType.PARTNER.name.lowercase() -> { PartnerListFragment() }
            MenuItemType.SPONSOR.name.lowercase() -> { SponsorListFragment() }
            MenuItemType.FEEDBACK.name.lowercase() -> { FeedbackListFragment() }
            MenuItemType.POLL.name.lowercase() -> { PollListFragment() }
            MenuItemType.POSTER.name.lowercase() -> { PosterListFragment() }
            MenuItemType.INFO.name.lowercase() -> { InfoFragment() }
            else -> { HomeFragment() }
        }
    }
}
