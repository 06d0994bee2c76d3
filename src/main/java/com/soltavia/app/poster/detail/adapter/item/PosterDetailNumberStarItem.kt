/*
 * Wraps a Poster so the adapter assigns it the NUMBER row type.
 */
package com.soltavia.app.poster.detail.adapter.item

import com.soltavia.core.persistence.entity.poster.Poster
import com.soltavia.core.recycleview.item.ListItem

class PosterDetailNumberStarItem(var poster: Poster)  : ListItem
