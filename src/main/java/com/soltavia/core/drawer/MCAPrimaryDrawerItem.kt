/*
 * A badge-capable drawer row with its own layout and item type id. After the parent binds the row,
 * this shows the badge view only for nonzero numeric badge text and clears the row background.
 */
package com.soltavia.core.drawer

import android.graphics.Color
import android.view.View
import com.soltavia.congress.R
import com.soltavia.core.classes.BadgeTextView
import com.mikepenz.materialdrawer.model.AbstractBadgeableDrawerItem

class MCAPrimaryDrawerItem : AbstractBadgeableDrawerItem<MCAPrimaryDrawerItem>() {

    override fun bindView(holder: ViewHolder, payloads: List<Any>) {
        super.bindView(holder, payloads)
        val badge = badge?.textString?.toString() ?: ""
        // The badge text must parse as an integer: "3" shows the badge, while blank text or "0"
        // hides it.
        if (!badge.isBlank() && badge.toInt() != 0) {
            holder.itemView.findViewById<BadgeTextView>(R.id.material_drawer_badge).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<BadgeTextView>(R.id.material_drawer_badge).visibility = View.GONE
        }

        // This runs after super.bindView, so it replaces any background the parent binding
        // applied.
        holder.itemView.setBackgroundColor(Color.TRANSPARENT)
    }

    override val layoutRes: Int get() = R.layout.drawer_list_item

    override val type: Int get() = R.id.material_drawer_item_primary
}
