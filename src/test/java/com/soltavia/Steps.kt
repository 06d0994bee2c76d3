package com.soltavia

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.materialdrawer.model.interfaces.Nameable
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import com.soltavia.congress.R
import com.soltavia.core.classes.BadgeTextView
import com.soltavia.core.classes.FloatingActionButton
import com.soltavia.core.persistence.entity.interstitialAd.InterstitialAd
import device.Device
import io.realm.Realm
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Date

/** What a user does in the app, for the tests. */
object Steps {

    /**
     * Starts the app against the stand-in server, closes the expiry notice and pulls to refresh; the
     * ad counts as just shown.
     */
    fun startWithCongressData() {
        TestBackEnd.start()
        Device.launch()
        ShadowDialog.getLatestDialog()?.dismiss()
        Device.pullToRefresh()
        adJustShown()
    }

    /** The congress's interstitial ad counts as just shown, so it stays away when the main screen resumes. */
    fun adJustShown() {
        Realm.getDefaultInstance().executeTransaction {
            it.where(InterstitialAd::class.java).findAll().forEach { ad -> ad.lastShow = Date() }
        }
    }

    /** The user turns the phone; the expiry notice that the main screen shows again is closed. */
    fun rotate() {
        Device.rotate()
        ShadowDialog.getShownDialogs().filterIsInstance<android.app.AlertDialog>().forEach { it.dismiss() }
        Device.settle(300)
    }

    /** Opens the drawer entry with this name. */
    fun openMenu(name: String) {
        val slider = Device.top().findViewById<MaterialDrawerSliderView>(R.id.slider)
        val item = slider.itemAdapter.adapterItems.first { (it as Nameable).name?.textString.toString() == name }
        slider.setSelection(item.identifier, true)
        Device.settle(500)
    }

    /** The badges shown beside drawer entries when the drawer is opened, null where one is hidden. */
    fun badges(vararg names: String): List<String?> {
        val drawer = Device.top().findViewById<DrawerLayout>(R.id.root)
        val slider = Device.top().findViewById<MaterialDrawerSliderView>(R.id.slider)
        drawer.openDrawer(slider, false)
        Device.settle(300)
        val badges = names.map { name ->
            val item = slider.itemAdapter.adapterItems.first { (it as Nameable).name?.textString.toString() == name }
            val position = slider.adapter.getPosition(item)
            slider.recyclerView.scrollToPosition(position)
            Device.settle(300)
            val badge = slider.recyclerView.findViewHolderForAdapterPosition(position)!!.itemView
                .findViewById<BadgeTextView>(R.id.material_drawer_badge)
            if (badge.visibility == View.VISIBLE) badge.text.toString() else null
        }
        drawer.closeDrawer(slider, false)
        return badges
    }

    /**
     * Taps the round action button of the window on top (a form's send button); the user may do
     * [meanwhile] (close the form) before the answer arrives.
     */
    fun tapActionButton(meanwhile: () -> Unit = {}) {
        Device.windows().reversed().firstNotNullOf { Device.find(FloatingActionButton::class.java, it) }.performClick()
        meanwhile()
        Device.settle()
    }

    /** Taps the close button in the toolbar of the window on top (a form's); the form is gone when it returns. */
    fun tapCloseButton() {
        val toolbar = Device.windows().reversed().firstNotNullOf { Device.find(Toolbar::class.java, it) }
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }
            .first { it is ImageButton && it.drawable == toolbar.navigationIcon }.performClick()
        (Device.top() as FragmentActivity).supportFragmentManager.executePendingTransactions()
    }

    /** The page the web view on the screen shows. */
    fun webPage(): String {
        val webView = Device.find(WebView::class.java)!!
        return shadowOf(webView).lastLoadDataWithBaseURL.data
    }

    /** Installs a map app on the device: it opens "geo:" addresses. */
    fun installMapApp() {
        val maps = ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity")
        val packageManager = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        packageManager.addActivityIfNotPresent(maps)
        packageManager.addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("geo")
        })
    }

    /** Whether the image view shows this image of the stand-in server (needs native graphics). */
    fun showsServerImage(view: ImageView, name: String): Boolean {
        val bitmap = (view.drawable as? BitmapDrawable)?.bitmap ?: return false
        val file = File("stubs/host/backend/data/images/$name").readBytes()
        return bitmap.sameAs(BitmapFactory.decodeByteArray(file, 0, file.size))
    }

    /** The screen shown in the main screen's fragment container. */
    fun shownFragment(): Fragment? =
        (Device.top() as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragment_container)

    /** The list in view on the screen. */
    fun list(): RecyclerView =
        Device.find(RecyclerView::class.java) ?: throw AssertionError("no list on the screen: ${Device.texts()}")

    /** The rows of the list in view, top to bottom, each as the texts it shows joined by " | " (scrolls it). */
    fun rows(): List<String> {
        val list = list()
        val rows = (0 until list.adapter!!.itemCount).map { position ->
            list.scrollToPosition(position)
            Device.settle(50)
            val row = list.findViewHolderForAdapterPosition(position)!!.itemView
            Device.texts(listOf(row)).joinToString(" | ") { it.trim() }
        }
        list.scrollToPosition(0)
        Device.settle(50)
        return rows
    }

    /** Scrolls the list in view to the row showing [text] and taps the text there. */
    fun tapInList(text: String) {
        val list = list()
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            Device.settle(50)
            if (Device.texts().contains(text)) return Device.tap(text)
        }
        throw AssertionError("\"$text\" is in no row of the list")
    }

    /** The user's tap on an item of the toolbar's menu (an action icon or an overflow entry). */
    fun tapMenuItem(id: Int) {
        Device.top().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(id, 0)
        Device.settle()
    }
}
