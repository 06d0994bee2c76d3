/*
 * Deletes the Realm objects matched by a caller-supplied query whose id field equals any string in
 * a JSON array.
 */
package com.soltavia.core.persistence

import com.google.gson.Gson
import com.google.gson.JsonArray
import io.realm.RealmQuery

object RealmUtility{
    fun removeObjects(deleteIds: JsonArray, idKey: String, query: RealmQuery<*>){
        // An empty array becomes null, so nothing is deleted; for example, ["a","b"] deletes every
        // row whose idKey field is "a" or "b".
        val ids = if (deleteIds.size() > 0) {
            Gson().fromJson(deleteIds, Array<String>::class.java)
        } else null

        ids?.let { query.`in`(idKey, ids).findAll().deleteAllFromRealm() }
    }
}
