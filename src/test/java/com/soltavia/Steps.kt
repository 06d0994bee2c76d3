package com.soltavia

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.materialdrawer.model.interfaces.Nameable
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import com.soltavia.congress.R
import device.Device
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** What a user does in the app, for the tests. */
object Steps {

    /** Starts the app against the stand-in server, closes the expiry notice and pulls to refresh. */
    fun startWithCongressData() {
        TestBackEnd.start()
        Device.launch()
        ShadowDialog.getLatestDialog()?.dismiss()
        Device.pullToRefresh()
    }

    /** Opens the drawer entry with this name. */
    fun openMenu(name: String) {
        val slider = Device.top().findViewById<MaterialDrawerSliderView>(R.id.slider)
        val item = slider.itemAdapter.adapterItems.first { (it as Nameable).name?.textString.toString() == name }
        slider.setSelection(item.identifier, true)
        Device.settle(500)
    }

    /** The page the web view on the screen shows. */
    fun webPage(): String {
        val webView = Device.find(Device.top().window.decorView, WebView::class.java)!!
        return shadowOf(webView).lastLoadDataWithBaseURL.data
    }

    /** The list in view on the screen (a pager keeps its other pages' lists beside it, out of view). */
    fun list(): RecyclerView {
        fun find(view: View): RecyclerView? {
            if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return null
            if (view is RecyclerView) return view
            if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i))?.let { return it }
            return null
        }
        return find(Device.top().window.decorView) ?: throw AssertionError("no list on the screen: ${Device.texts()}")
    }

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
