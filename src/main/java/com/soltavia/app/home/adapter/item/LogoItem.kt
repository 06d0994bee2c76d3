package com.soltavia.app.home.adapter.item

import com.soltavia.core.recycleview.item.ListItem

/**
 * The congress logo at the top of the Home screen.
 */
class LogoItem : ListItem
