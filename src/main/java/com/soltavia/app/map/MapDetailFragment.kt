/*
 * Shows one map, looked up in the default Realm by its id, as a local image in a zoomable WebView,
 * and reports the view through StatisticApi. newInstance puts the id into the arguments and
 * fetches the Map. onCreateView repeats that lookup when the field is still empty, because
 * display, called from onViewCreated, reads the map's image path. The up button leaves the screen
 * through pushBack. A back press hides the action bar's up indicator and pops the fragment back
 * stack.
 */
package com.soltavia.app.map

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.soltavia.congress.R
import com.soltavia.core.extension.pushBack
import com.soltavia.core.extension.showBackButton
import com.soltavia.core.interfaces.BackPressed
import com.soltavia.core.network.api.StatisticApi
import com.soltavia.core.persistence.entity.map.Map

import androidx.core.os.bundleOf
import io.realm.Realm

import kotlinx.android.synthetic.main.map_detail_fragment.view.*

class MapDetailFragment : Fragment(), BackPressed {

    private var map: Map? = null

    companion object {
        fun newInstance(mapId: String): MapDetailFragment {
            val fragment = MapDetailFragment()
            fragment.arguments = bundleOf("mapId" to mapId)
            // findFirst returns null when no stored Map has this mapId, so map stays null.
            fragment.map = Realm.getDefaultInstance().where(Map::class.java)
                    .equalTo("mapId", mapId)
                    .findFirst()
            return fragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // A fragment that the system builds again (after a rotation) has only its arguments to find
        // the map by.
        if (map == null) map = newInstance(requireArguments().getString("mapId")!!).map
        showBackButton()
        return inflater.inflate(R.layout.map_detail_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        display()

        // The statistic call runs only when a map was found; display above has already read map by
        // then.
        map?.run {
            StatisticApi.sendSpeaker(mapId)
        }
    }

    // Shows the map image stored in the app's files directory in a zoomable WebView
    fun display() {
        val settings = requireView().web_view.settings
        settings.loadWithOverviewMode = true
        settings.loadsImagesAutomatically = true
        settings.useWideViewPort = true
        settings.javaScriptEnabled = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.allowFileAccess = true

        val url = "file://" + requireContext().filesDir.toString() + "/" + map!!.image
        requireView().web_view.loadUrl(url)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing the menu removes entries that the activity or other fragments added, so this
        // screen shows no menu items.
        menu.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            pushBack()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed(): Boolean {
        (requireActivity() as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        fragmentManager?.popBackStack()
        // This always returns true once the pop has been requested.
        return true
    }
}
