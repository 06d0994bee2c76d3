/*
 * Data for one named info entry, optionally with a link or PDF.
 */
package com.soltavia.core.recycleview.item

class InfoItem(
    val name: String,
    val info: String,
    val url: String? = null,
    val isPdf: Boolean = false
) :
    ListItem
