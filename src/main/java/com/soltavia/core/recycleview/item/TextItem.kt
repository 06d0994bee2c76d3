package com.soltavia.core.recycleview.item

/**
 * A row of plain text.
 */
class TextItem(val text: String) : ListItem
