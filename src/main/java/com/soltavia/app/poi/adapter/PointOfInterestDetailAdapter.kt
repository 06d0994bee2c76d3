/*
 * Shows the details of one point of interest in a ListView, choosing each row's layout from the
 * item's exact class and, for Poi entries, from its position. A Poi at position 0 becomes a header
 * with its name and category uppercased. A Poi at position 2 becomes a favorite row whose star
 * button sends clicks back to this adapter. onClick finds the Poi through the button's tag, flips
 * its favorite flag in a Realm transaction, swaps the star icon and marks the hosting
 * PointOfInterestDetailActivity for an update, so the context must be that activity.
 */
package com.soltavia.app.poi.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.soltavia.app.poi.PointOfInterestDetailActivity
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.poi.Poi
import com.soltavia.core.persistence.entity.poi.PoiCategory
import com.soltavia.core.recycleview.item.HeaderItem
import com.soltavia.core.recycleview.item.ListItem
import com.soltavia.core.recycleview.item.MapItem
import com.soltavia.core.recycleview.item.TextItem
import com.squareup.picasso.Picasso

import io.realm.Realm

import java.util.Locale

/**
 * items is kept as well as passed to the superclass, so getView and onClick index the same list
 * the ListView counts.
 */
class PointOfInterestDetailAdapter(context: Context, private val items: ArrayList<ListItem>) :
    ArrayAdapter<ListItem>(context, 0, items), View.OnClickListener {
    /**
     * Looked up once from the constructor's context and reused for every row.
     */
    private val vi: LayoutInflater = context
        .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Each branch inflates a new view with no parent, so whatever convertView was passed in is
        // replaced rather than reused.
        var convertView: View? = convertView
        val item: ListItem = items[position]
        // An exact class comparison, so a subclass of HeaderItem would not match this branch;
        // section rows also get their click and long-click handling removed.
        if (item::class.java == HeaderItem::class.java) {
            val headerItem: HeaderItem = item as HeaderItem
            convertView = vi.inflate(R.layout.list_item_section, null)
            convertView.setOnClickListener(null)
            convertView.setOnLongClickListener(null)
            convertView.isLongClickable = false
            val sectionView: TextView =
                convertView.findViewById<TextView>(R.id.list_item_section_text)
            sectionView.text = headerItem.title
        } else if (item is Poi && position == 0) {
            // The first row is the header
            val poi: Poi = item
            // The header row uppercases with the default locale, and a Poi without a category gets
            // empty category text instead of null.
            convertView = vi.inflate(R.layout.poi_list_detail_header, null)
            val name: TextView? = convertView.findViewById<TextView>(R.id.list_header_poi_name)
            val category: TextView? = convertView.findViewById<TextView>(R.id.list_header_poi_type)
            if (name != null) {
                name.setText(poi.name.uppercase(Locale.getDefault()))
            }
            if (category != null) {
                val poiCategory: PoiCategory? = poi.poiCategory
                category.setText(poiCategory?.name?.uppercase(Locale.getDefault()) ?: "")
            }
        } else if (item is Poi && position == 2) {
            val poi: Poi = item
            // The favorite row is chosen only when a Poi sits at index 2 of items.
            convertView = vi.inflate(R.layout.favorite_list_detail, null)
            val title: TextView? =
                convertView.findViewById<TextView>(R.id.list_item_detail_favorite_title)
            val itemFavorite: ImageButton? =
                convertView.findViewById<ImageButton>(R.id.add_remove_favorite)
            if (title != null) {
                title.setText(poi.name)
            }
            if (itemFavorite != null) {
                itemFavorite.setOnClickListener(this)
                // onClick reads this tag back to find the Poi, so the tag must be the row's index
                // in items.
                itemFavorite.tag = position
                // The star shows the stored favorite flag at the time the row is built.
                if (poi.favorite) {
                    itemFavorite.setImageResource(R.drawable.ic_star_selected)
                } else {
                    itemFavorite.setImageResource(R.drawable.ic_star_unselected)
                }
            }
        } else if (item::class.java === TextItem::class.java) {
            val textItem: TextItem = item as TextItem
            convertView = vi.inflate(R.layout.text_list_item, null)
            val text: TextView? =
                convertView.findViewById<TextView>(R.id.list_item_text)
            if (text != null) {
                text.setText(textItem.text)
            }
        } else if (item::class.java === MapItem::class.java) {
            val mapItem: MapItem = item as MapItem
            convertView = vi.inflate(R.layout.map_address_list_item, null)
            val address: TextView? =
                convertView.findViewById<TextView>(R.id.list_item_poi_address)
            val map: ImageView? = convertView.findViewById<ImageView>(R.id.list_map_image)
            if (address != null) {
                // A null or empty address is shown as empty text.
                address.setText(if (mapItem.address.isNullOrEmpty()) "" else mapItem.address)
            }
            if (map != null) {
                // The marker is placed at latitude,longitude; for example 40.4 and -3.7 give
                // "markers=size:mid|color:red|40.4,-3.7" on a 560x240 map at zoom 15.
                val url: String =
                    "http://maps.googleapis.com/maps/api/staticmap?zoom=15&size=560x240&" +
                        "markers=size:mid|color:red|" + mapItem.latitude + "," + mapItem.longitude +
                        "&sensor=false" +
                        "&key=YOUR_MAPS_API_KEY"
                // Picasso loads the image asynchronously into the ImageView.
                Picasso.get().load(url).into(map)
            }
        }
        return convertView!!
    }

    override fun onClick(v: View) {
        (context as PointOfInterestDetailActivity).setNeedUpdatePreviousActivity(true)
        // The Int tag set in getView gives the position of the tapped row.
        val index: Int = v.tag as Int
        val item: ListItem = items.get(index)
        val uiRealm: Realm = Realm.getDefaultInstance()
        if (item is Poi) {
            val poi: Poi = item
            val button: ImageButton = v as ImageButton
            if (poi.favorite) {
                // The flag is written inside a Realm transaction, and the icon is changed on the
                // button directly without rebuilding the row.
                uiRealm.executeTransaction { poi.favorite = false }
                button.setImageResource(R.drawable.ic_star_unselected)
            } else {
                uiRealm.executeTransaction { poi.favorite = true }
                button.setImageResource(R.drawable.ic_star_selected)
            }
        }
    }
}
