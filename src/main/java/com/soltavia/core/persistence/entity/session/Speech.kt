/*
 * Realm entity for one talk within a session, holding its timing, summary, optional url and pdf
 * strings, an optional poster and its speakers.
 */
package com.soltavia.core.persistence.entity.session

import com.soltavia.core.persistence.entity.poster.Poster
import com.soltavia.core.persistence.entity.speaker.Speaker
import com.soltavia.core.recycleview.item.ListItem
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class Speech : RealmObject(), ListItem {

    @PrimaryKey
    var speechId: String = ""
    var title: String = ""
    var summary: String? = null
    var startTime: Date = Date()
    var endTime: Date = Date()
    var favorite: Boolean = false
    /**
     * Session.speeches is the inverse of this link, and Session's poster and poll queries filter
     * on speech.session.
     */
    var session: Session? = null
    var url: String? = null
    var pdf: String? = null

    var poster: Poster? = null
    var speakers: RealmList<Speaker>? = null

}
