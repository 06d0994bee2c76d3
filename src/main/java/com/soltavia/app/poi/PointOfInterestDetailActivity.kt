/*
 * Shows one point of interest as a sectioned list. onCreate reads the POI_ID extra, looks up the
 * Poi in the default Realm, sends a statistic for that id and calls reloadData. reloadData builds
 * the ListView rows from the Poi, and tapping the map row opens a geo URI in a maps app. A flag
 * set through setNeedUpdatePreviousActivity decides in finish whether RESULT_OK goes back to the
 * caller.
 */
package com.soltavia.app.poi

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.soltavia.app.poi.adapter.PointOfInterestDetailAdapter
import com.soltavia.congress.R
import com.soltavia.core.network.api.StatisticApi
import com.soltavia.core.persistence.entity.poi.Poi
import com.soltavia.core.recycleview.item.HeaderItem
import com.soltavia.core.recycleview.item.ListItem
import com.soltavia.core.recycleview.item.MapItem
import com.soltavia.core.recycleview.item.TextItem
import io.realm.Realm
import java.util.Locale

class PointOfInterestDetailActivity : AppCompatActivity(), AdapterView.OnItemClickListener {

    /**
     * Null when no stored Poi has the given id; reloadData then sets no adapter and the list stays
     * empty.
     */
    private var poi: Poi? = null
    /**
     * Read only in finish and false unless a caller sets it.
     */
    private var needUpdatePreviousActivity = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.poi_activity_detail)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
        title = ""
        // The activity must be started with extras, or this throws.
        val extras = intent.extras!!
        //init Data
        val realm = Realm.getDefaultInstance()
        // A missing id becomes an empty string, which matches no Poi, yet the statistic call below
        // still sends it.
        val poiId = extras.getString("POI_ID", "")
        poi = realm.where(
            Poi::class.java
        ).equalTo("poiId", poiId).findFirst()
        StatisticApi.sendPoi(poiId)
        reloadData()
    }

    fun reloadData() {
        // The Poi is added twice, first and under the name header. Row order is Poi, name header,
        // Poi, then an optional description header and text, then the address header and the map
        // row.
        poi?.let {
            val poiDetailListView: ListView = findViewById(R.id.poi_detail_list)
            val data = ArrayList<ListItem>()
            data.add(it)
            //Name
            data.add(HeaderItem(getString(R.string.name).uppercase(Locale.getDefault())))
            data.add(it)
            //Description
            if (it.text?.isNotEmpty() == true) {
                data.add(HeaderItem(getString(R.string.description).uppercase(Locale.getDefault())))
                data.add(TextItem(it.text!!))
            }
            //Address
            data.add(HeaderItem(getString(R.string.address).uppercase(Locale.getDefault())))
            data.add(MapItem(it.name, it.fullAddress, it.latitude, it.longitude))
            val adapter = PointOfInterestDetailAdapter(this, data)
            poiDetailListView.adapter = adapter
            // Clicks are routed to onItemClick, which acts only on MapItem rows.
            poiDetailListView.onItemClickListener = this
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_poi_detail, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val item = parent.getItemAtPosition(position) as ListItem
        // This is an exact class comparison, so a subclass of MapItem would not match.
        if (item.javaClass == MapItem::class.java) {
            val mapItem: MapItem = item as MapItem
            val uri =
                Uri.parse("geo:0,0?q=" + mapItem.latitude + "," + mapItem.longitude + "(" + mapItem.name + ")")
            val mapIntent = Intent(Intent.ACTION_VIEW, uri)
            mapIntent.setPackage("com.google.android.apps.maps")
            // If no activity in that package handles the intent, the tap does nothing instead of
            // throwing.
            if (mapIntent.resolveActivity(packageManager) != null) {
                startActivity(mapIntent)
            }
        }
    }

    /**
     * Must be called before finish for the result to be set.
     */
    fun setNeedUpdatePreviousActivity(needUpdatePreviousActivity: Boolean) {
        this.needUpdatePreviousActivity = needUpdatePreviousActivity
    }

    override fun finish() {
        // Without the flag no result is set, so the caller receives the default RESULT_CANCELED.
        if (needUpdatePreviousActivity) {
            setResult(Activity.RESULT_OK, Intent())
        }
        super.finish()
    }
}
