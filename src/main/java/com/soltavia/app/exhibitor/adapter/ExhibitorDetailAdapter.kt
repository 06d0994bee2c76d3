/*
 * Renders the detail screen for one exhibitor as a ListView, turning each list entry into a row
 * chosen by the entry's class and position: section headers, an exhibitor header with a remote
 * logo, a favorite row with a star button, free text and name/info pairs. The same `items` list
 * backs both this class and the ArrayAdapter parent, so the two always agree on the contents.
 * Clicking the star toggles the exhibitor's `favorite` flag in Realm, updates the icon on the
 * spot, and tells the hosting activity that the previous screen needs refreshing.
 */
package com.soltavia.app.exhibitor.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.soltavia.app.exhibitor.ExhibitorDetailActivity
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.exhibitor.Exhibitor
import com.soltavia.core.recycleview.item.HeaderItem
import com.soltavia.core.recycleview.item.InfoItem
import com.soltavia.core.recycleview.item.ListItem
import com.soltavia.core.recycleview.item.TextItem
import com.squareup.picasso.Picasso

import io.realm.Realm
import com.soltavia.global.Global
import com.soltavia.global.WebServerUtility

/**
 * Registers itself as the click listener for the favorite buttons it creates, so all toggling goes
 * through `onClick` below.
 */
class ExhibitorDetailAdapter(context: Context, private val items: ArrayList<ListItem>):
    ArrayAdapter<ListItem>(context, 0, items), View.OnClickListener {

    /**
     * The inflater is looked up once from the constructor context and reused for every row.
     */
    private val vi: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    /**
     * Edits the shared list in place instead of swapping the reference, because the ArrayAdapter
     * parent holds that same list object; `notifyDataSetChanged` then makes the ListView call
     * `getView` again.
     */
    fun reloadItems(newItems: ArrayList<ListItem>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Always inflates a new view and ignores `convertView` on every matched branch, so rows are
     * never recycled across item types.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = items[position]

        // This is an exact class comparison, so a subclass of HeaderItem does not match here and
        // falls through to the later checks.
        if (item.javaClass == HeaderItem::class.java) {
            val header = item as HeaderItem

            // Inflated with a null parent; the row's click and long-click handlers are then
            // cleared so the section header is not interactive.
            val v: View = vi.inflate(R.layout.list_item_section, null)
            v.setOnClickListener(null)
            v.setOnLongClickListener(null)
            v.isLongClickable = false

            val headerView = v.findViewById<TextView>(R.id.list_item_section_text)
            headerView.text = header.title

            return v
        } else if (item is Exhibitor && position == 0) {
            val exhibitor = item

            val v: View = vi.inflate(R.layout.exhibitor_list_detail_header, null)

            val titelText = v.findViewById<TextView>(R.id.list_item_exhibitor_name)
            val exhibitorImageView = v.findViewById<ImageView>(R.id.list_item_exhibitor_drawable)
            titelText?.text = exhibitor.name

            if (exhibitorImageView != null) {
                // Skips loading when the image name is null or empty; otherwise the URL is server
                // + icon path + "exhibitorId/image", e.g. id 7 and "logo.png" give
                // ".../7/logo.png".
                if (!exhibitor.image.isNullOrEmpty()) {
                    val url: String = Global.HTTP_SERVER + WebServerUtility.EXHIBITOR_ICON_PATH + "${exhibitor.exhibitorId}/${exhibitor.image}"
                    Picasso.get().load(url).into(exhibitorImageView)
                }
            }

            return v
        } else if (item is Exhibitor && position == 2) {
            val exhibitor = item

            val v: View = vi.inflate(R.layout.favorite_list_detail, null)

            val titelText = v.findViewById<TextView>(R.id.list_item_detail_favorite_title)
            val favoriteImageButton = v.findViewById<ImageButton>(R.id.add_remove_favorite)
            titelText?.text = exhibitor.name

            if (favoriteImageButton != null) {
                favoriteImageButton.setOnClickListener(this)
                // The row position is stored on the button so `onClick` can find the item again
                // without a direct reference to it.
                favoriteImageButton.tag = position

                if (exhibitor.favorite) {
                    favoriteImageButton.setImageResource(R.drawable.ic_star_selected)
                }
                else {
                    favoriteImageButton.setImageResource(R.drawable.ic_star_unselected)
                }
            }

            return v
        } else if (item.javaClass == TextItem::class.java) {
            val text = item as TextItem

            val v: View = vi.inflate(R.layout.text_list_item, null)

            val titelText = v.findViewById<TextView>(R.id.list_item_text)
            titelText?.text = text.text

            return v
        } else if (item.javaClass == InfoItem::class.java) {
            val detail = item as InfoItem

            val v: View = vi.inflate(R.layout.info_list_item, null)

            val headerView = v.findViewById<TextView>(R.id.list_item_name)
            val infoView = v.findViewById<TextView>(R.id.list_item_info)

            headerView?.text = detail.name
            infoView?.text = detail.info


            return v
        }
        return convertView!!
    }

    /**
     * Requires the adapter's context to be an ExhibitorDetailActivity; the activity is flagged for
     * update before the click is handled.
     */
    override fun onClick(v: View) {
        (context as ExhibitorDetailActivity).setNeedUpdatePreviousActivity(true)

        val position = v.tag as Int
        val item = items[position]

        when(v.id) {
            R.id.add_remove_favorite -> {
                if (item is Exhibitor) {
                    val exhibitor = item
                    val favoriteImageButton = v as ImageButton

                    // The flag is written inside a Realm transaction so the managed object can be
                    // changed, and the icon is switched to the new state right after.
                    val realm = Realm.getDefaultInstance()
                    if (exhibitor.favorite) {
                        realm.executeTransaction { exhibitor.favorite = false }
                        favoriteImageButton.setImageResource(R.drawable.ic_star_unselected)
                    } else {
                        realm.executeTransaction { exhibitor.favorite = true }
                        favoriteImageButton.setImageResource(R.drawable.ic_star_selected)
                    }
                }
            }
        }
    }
}
