/*
 * Marker type shared by the item classes shown in lists.
 */
package com.soltavia.core.recycleview.item

interface ListItem
