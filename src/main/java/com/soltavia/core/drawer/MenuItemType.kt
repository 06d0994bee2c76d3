/*
 * Lists the kinds of drawer menu entries, without any behavior attached.
 */
package com.soltavia.core.drawer

enum class MenuItemType {
    HOME,
    NEWS,
    SPEAKER,
    SESSION,
    FAVORITE,
    MAP,
    ROOM,
    POI,
    EXHIBITOR,
    PARTNER,
    SPONSOR,
    FEEDBACK,
    POLL,
    POSTER,
    INFO
}
