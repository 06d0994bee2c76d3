/*
 * Extensions let a fragment drive its host activity's toolbar and a progress HUD. showBackButton
 * swaps the drawer icon for an up arrow and wires its click to pushBack. pushBack restores the
 * drawer toggle when the pop returns to the root, then triggers back navigation. Both functions
 * cast the host to MainActivity, so they only work inside that activity.
 */
package com.soltavia.core.extension

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.kaopiz.kprogresshud.KProgressHUD
import com.soltavia.activity.MainActivity
import com.soltavia.congress.R

fun Fragment.setToolbarTitle(resourceId: Int) {
    requireActivity().findViewById<TextView>(R.id.toolbar_title).text = getString(resourceId)
}

fun Fragment.setToolbarTitle(title: String?) {
    val text = title ?: ""
    requireActivity().findViewById<TextView>(R.id.toolbar_title).text = text
}

fun Fragment.pushBack() {
    val fragmentsStackSize = activity?.supportFragmentManager?.backStackEntryCount ?: 0

    // One remaining entry means this pop reaches the root screen, so the drawer icon returns. The
    // empty listener replaces the pushBack listener.
    if (fragmentsStackSize == 1) {
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)

        val activity = activity as MainActivity
        activity.actionBarDrawerToggle.isDrawerIndicatorEnabled = true
        activity.actionBarDrawerToggle.toolbarNavigationClickListener = View.OnClickListener {}
    }

    activity?.onBackPressed()
}

fun Fragment.showBackButton() {
    setHasOptionsMenu(true)

    val activity = (activity as AppCompatActivity)

    activity.supportActionBar?.let {
        val mainActivity = (this.activity as MainActivity)
        mainActivity.actionBarDrawerToggle.isDrawerIndicatorEnabled = false

        mainActivity.actionBarDrawerToggle.toolbarNavigationClickListener = View.OnClickListener {
            pushBack()
        }

        activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Resource id 0 selects the theme's default up indicator.
        activity.supportActionBar?.setHomeAsUpIndicator(0)
    }
}

fun Fragment.showHud(label: String? = "Please wait", detail: String? = null): KProgressHUD {
    // The fragment must be attached. Callers keep the returned HUD and pass it to hideHud to
    // dismiss it.
    val hud = KProgressHUD.create(activity!!).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        .setAnimationSpeed(2).setDimAmount(0.5f)

    label?.let { hud.setLabel(it) }
    detail?.let { hud.setDetailsLabel(it) }
    hud.show()

    return hud
}

fun Fragment.hideHud(hud: KProgressHUD?) {
    hud?.dismiss()
}
