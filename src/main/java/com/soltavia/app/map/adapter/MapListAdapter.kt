/*
 * Lists maps by name from live Realm results, and a tap hands the map to the listener. Passing
 * true as autoUpdate lets RealmRecyclerViewAdapter refresh the list when the results change.
 */
package com.soltavia.app.map.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.soltavia.congress.R
import com.soltavia.core.classes.NormalTextView
import com.soltavia.core.persistence.entity.map.Map
import com.soltavia.core.recycleview.ViewHolderListener
import io.realm.RealmRecyclerViewAdapter
import io.realm.RealmResults

class MapListAdapter(private val maps: RealmResults<Map>, private val listener: ViewHolderListener) :
    RealmRecyclerViewAdapter<Map, MapListAdapter.MapViewHolder>(maps, true) {

    /**
     * A plain holder, because the rows are filled directly in onBindViewHolder.
     */
    class MapViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapViewHolder {
        return MapViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.map_list_item, parent, false))
    }

    override fun onBindViewHolder(holder: MapViewHolder, position: Int) {
        // Realm's get may return null, and in that case the row is left as it is.
        maps[position]?.let { map ->
            holder.itemView.setOnClickListener { listener.onMapClicked(map) }
            holder.itemView.findViewById<NormalTextView>(R.id.list_item_map_name).text = map.name
        }
    }

    /**
     * Counts the results directly rather than through the base class's data.
     */
    override fun getItemCount(): Int = maps.size
}
