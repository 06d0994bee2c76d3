/*
 * Wraps a Poster so the adapter assigns it the INFO row type.
 */
package com.soltavia.app.poster.detail.adapter.item

import com.soltavia.core.persistence.entity.poster.Poster
import com.soltavia.core.recycleview.item.ListItem

class PosterDetailInfoButtonItem(var poster: Poster) : ListItem
