package com.soltavia.core.recycleview.item

/**
 * An address row with the place's coordinates.
 */
class MapItem(
    val name: String,
    val address: String?,
    val latitude: Double,
    val longitude: Double
) : ListItem
