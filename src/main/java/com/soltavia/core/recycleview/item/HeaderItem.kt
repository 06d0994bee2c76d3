package com.soltavia.core.recycleview.item

/**
 * A section header row.
 */
class HeaderItem(val title: String) : ListItem
