/*
 * Realm entity for a scheduled session, linking to its date, sponsor, chairmen and rooms, with
 * speeches reached through their back-reference. Helper members build a sorted room label and
 * query posters and a running poll through the default Realm instance, matching this sessionId
 * along the speech.session path.
 */
package com.soltavia.core.persistence.entity.session

import android.text.TextUtils
import com.soltavia.core.persistence.entity.poll.Poll
import com.soltavia.core.persistence.entity.poster.Poster
import com.soltavia.core.persistence.entity.room.Room
import com.soltavia.core.persistence.entity.speaker.Speaker
import com.soltavia.core.persistence.entity.sponsor.Sponsor
import com.soltavia.core.recycleview.item.ListItem
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.Sort
import io.realm.annotations.LinkingObjects
import io.realm.annotations.PrimaryKey
import java.util.Date
import java.util.TreeSet

open class Session : RealmObject(), ListItem {

    @PrimaryKey
    var sessionId: String = ""
    var title: String = ""
    var startTime: Date = Date()
    var endTime: Date = Date()
    var favorite: Boolean = false
    var allowQuestions: Boolean = false
    var allowPolls: Boolean = false
    var summary: String? = null

    var sessionDate: SessionDate? = null
    var sponsor: Sponsor? = null
    var chairmen: RealmList<Speaker>? = null
    var rooms: RealmList<Room>? = null

    @LinkingObjects("session")
    val speeches: RealmResults<Speech>? = null

    /**
     * A TreeSet drops duplicate names and sorts them: rooms named B, A, B give "A, B"; no rooms
     * give an empty string.
     */
    val nameRooms: String get() {
        val roomNames = TreeSet<String>()
        for (room in rooms!!)
            roomNames.add(room.name)
        if (roomNames.isNotEmpty())
            return TextUtils.join(", ", roomNames.toTypedArray())
        return ""
    }

    /**
     * Gets the default Realm instance on each call; a poster matches when its speech belongs to
     * this session, and results come back sorted by title.
     */
    fun getPosters(): RealmResults<Poster> {
        return Realm.getDefaultInstance().where(Poster::class.java)
            .`in`("speech.session.sessionId", arrayOf(sessionId))
            .sort("title", Sort.ASCENDING)
            .findAll()
    }

    /**
     * The first opened and not submitted poll of [speeches] list.
     */
    fun runningPoll(): Poll? {
        // Only polls attached to a speech of this session count; returns null when no poll matches
        // all three conditions.
        return Realm.getDefaultInstance().where(Poll::class.java)
            .equalTo("speech.session.sessionId", sessionId)
            .equalTo("submitted", false)
            .equalTo("state", "running").findFirst()
    }

    fun canSendQuestion(): Boolean {
        return true
    }
}
