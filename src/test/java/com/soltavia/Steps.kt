package com.soltavia

import android.webkit.WebView
import com.mikepenz.materialdrawer.model.interfaces.Nameable
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import com.soltavia.congress.R
import com.soltavia.core.classes.FloatingActionButton
import com.soltavia.core.drawer.MCAPrimaryDrawerItem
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

    /** The badge of the drawer entry with this name. */
    fun badge(name: String): String {
        val slider = Device.top().findViewById<MaterialDrawerSliderView>(R.id.slider)
        val item = slider.itemAdapter.adapterItems.first { (it as Nameable).name?.textString.toString() == name }
        return (item as MCAPrimaryDrawerItem).badge?.textString.toString()
    }

    /** Taps the round action button of the window on top (a form's send button). */
    fun tapActionButton() {
        Device.windows().reversed().firstNotNullOf { Device.find(it, FloatingActionButton::class.java) }.performClick()
        Device.settle()
    }

    /** The page the web view on the screen shows. */
    fun webPage(): String {
        val webView = Device.find(Device.top().window.decorView, WebView::class.java)!!
        return shadowOf(webView).lastLoadDataWithBaseURL.data
    }
}
