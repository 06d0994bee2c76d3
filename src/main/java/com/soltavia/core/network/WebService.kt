/*
 * Downloads the app's content snapshot from the API and mirrors it into the default Realm
 * database, then reports the outcome through a callback. downloadData checks connectivity,
 * requests the index for the device language and, on a usable response, runs one asynchronous
 * Realm transaction. For each entity class the transaction upserts the server's records and hands
 * RealmUtility that class's list of deleted ids. Only after that transaction commits is the
 * request's start time saved in shared preferences as lastDBUpdateDate. Each path ends by invoking
 * the optional callback with SUCCESS or FAILURE.
 */
package com.soltavia.core.network

import android.content.Context
import android.net.ConnectivityManager
import com.google.gson.JsonObject
import com.soltavia.core.network.api.ApiFactory
import com.soltavia.core.persistence.RealmUtility
import com.soltavia.core.persistence.entity.appMenuItem.AppMenuItem
import com.soltavia.core.persistence.entity.exhibitor.Exhibitor
import com.soltavia.core.persistence.entity.feedback.Feedback
import com.soltavia.core.persistence.entity.floor.Floor
import com.soltavia.core.persistence.entity.info.Info
import com.soltavia.core.persistence.entity.interstitialAd.InterstitialAd
import com.soltavia.core.persistence.entity.link.Link
import com.soltavia.core.persistence.entity.map.Map
import com.soltavia.core.persistence.entity.news.News
import com.soltavia.core.persistence.entity.partner.Partner
import com.soltavia.core.persistence.entity.partner.PartnerCategory
import com.soltavia.core.persistence.entity.poi.Poi
import com.soltavia.core.persistence.entity.poi.PoiCategory
import com.soltavia.core.persistence.entity.poll.Poll
import com.soltavia.core.persistence.entity.poster.Poster
import com.soltavia.core.persistence.entity.poster.PosterCategory
import com.soltavia.core.persistence.entity.room.Room
import com.soltavia.core.persistence.entity.session.Session
import com.soltavia.core.persistence.entity.session.SessionDate
import com.soltavia.core.persistence.entity.session.Speech
import com.soltavia.core.persistence.entity.speaker.Speaker
import com.soltavia.core.persistence.entity.sponsor.Sponsor
import io.realm.Realm
import org.jetbrains.anko.runOnUiThread
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date
import java.util.Locale

/**
 * The context serves three uses: the connectivity service, the shared preferences and posting the
 * callback to the UI thread.
 */
class WebService(val context: Context) {

    companion object {
        /**
         * Callers learn only whether the sync worked, not why it failed; a failed network call, an
         * empty body and a failed transaction all report FAILURE.
         */
        enum class ResultType {
            SUCCESS,
            FAILURE
        }
    }

    /**
     * activeNetworkInfo is null when there is no default network, so only a present and connected
     * network counts as online; this does not prove the server is reachable.
     */
    private fun isOnline(): Boolean {
        val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connMgr.activeNetworkInfo
        return (networkInfo != null && networkInfo.isConnected)
    }

    /**
     * Returns at once; the result arrives later through onCompletion, which may be null when the
     * caller needs no outcome.
     */
    fun downloadData(onCompletion: ((resultType: ResultType) -> Unit)?) {

        if (isOnline()) {
            // The preferences are fetched before the request so the transaction's success handler
            // can record the update time.
            val sharedPreferences = context.applicationContext.getSharedPreferences("com.soltavia.sginf",
                    Context.MODE_PRIVATE)

            // Taken before the request starts, so the stored timestamp is the start time: a sync
            // started at 10:00:00 whose transaction commits at 10:00:07 records 10:00:00.
            val currentDate = Date()
            // Two-letter ISO code of the current default locale, for example "en" for English, so
            // the server can return content in that language.
            val language = Locale.getDefault().language

            // enqueue runs the call in the background and hands the outcome to one of the two
            // callbacks below.
            ApiFactory.getClient().index(language, 0L).enqueue(object: Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
                    val result = response.body()
                    // Retrofit gives a null body for unsuccessful HTTP responses as well as for
                    // empty ones; in both cases Realm is left untouched.
                    if (result == null) {
                        onCompletion?.invoke(ResultType.FAILURE)
                        return
                    }
                    // The first block runs on a background Realm and forms one transaction: if any
                    // statement throws, for example because a key is missing from the response,
                    // nothing is committed and the error block runs.
                    Realm.getDefaultInstance().executeTransactionAsync({
                        // Pattern for every class: upsert by primary key from the JSON array, then
                        // pass the server's deleted-id array, the id field name and a query on the
                        // same class to RealmUtility.
                        it.createOrUpdateAllFromJson(News::class.java, result["news"].toString())
                        RealmUtility.removeObjects(result["deletedNews"].asJsonArray, "newsId",
                                it.where(News::class.java))
                        it.createOrUpdateAllFromJson(Floor::class.java, result["floors"].toString())
                        RealmUtility.removeObjects(result["deletedFloors"].asJsonArray, "floorId",
                                it.where(Floor::class.java))
                        it.createOrUpdateAllFromJson(Room::class.java, result["rooms"].toString())
                        RealmUtility.removeObjects(result["deletedRooms"].asJsonArray, "roomId",
                                it.where(Room::class.java))
                        it.createOrUpdateAllFromJson(Map::class.java, result["maps"].toString())
                        RealmUtility.removeObjects(result["deletedMaps"].asJsonArray, "mapId",
                                it.where(Map::class.java))
                        // Categories are written before their pois and removed after them; the
                        // session, partner and poster groups follow the same order, so keep it
                        // when adding a pair.
                        it.createOrUpdateAllFromJson(PoiCategory::class.java, result["poiCategories"].toString())
                        it.createOrUpdateAllFromJson(Poi::class.java, result["pois"].toString())
                        RealmUtility.removeObjects(result["deletedPois"].asJsonArray, "poiId",
                                it.where(Poi::class.java))
                        RealmUtility.removeObjects(result["deletedPoiCategories"].asJsonArray, "poiCategoryId",
                                it.where(PoiCategory::class.java))
                        it.createOrUpdateAllFromJson(Speaker::class.java, result["speakers"].toString())
                        RealmUtility.removeObjects(result["deletedSpeakers"].asJsonArray, "speakerId",
                                it.where(Speaker::class.java))
                        // Session dates come before sessions, and sessions before speeches.
                        it.createOrUpdateAllFromJson(SessionDate::class.java, result["sessionDates"].toString())
                        RealmUtility.removeObjects(result["deletedSessionDates"].asJsonArray, "sessionDateId",
                                it.where(SessionDate::class.java))
                        it.createOrUpdateAllFromJson(Session::class.java, result["sessions"].toString())
                        // Speeches are upserted after sessions and removed before them, the
                        // reverse of their creation order.
                        it.createOrUpdateAllFromJson(Speech::class.java, result["speeches"].toString())
                        RealmUtility.removeObjects(result["deletedSpeeches"].asJsonArray, "speechId",
                                it.where(Speech::class.java))
                        RealmUtility.removeObjects(result["deletedSessions"].asJsonArray, "sessionId",
                                it.where(Session::class.java))
                        it.createOrUpdateAllFromJson(Sponsor::class.java, result["sponsors"].toString())
                        RealmUtility.removeObjects(result["deletedSponsors"].asJsonArray, "sponsorId",
                                it.where(Sponsor::class.java))
                        it.createOrUpdateAllFromJson(PartnerCategory::class.java, result["partnerCategories"].toString())
                        it.createOrUpdateAllFromJson(Partner::class.java, result["partners"].toString())
                        RealmUtility.removeObjects(result["deletedPartners"].asJsonArray, "partnerId",
                                it.where(Partner::class.java))
                        RealmUtility.removeObjects(result["deletedPartnerCategories"].asJsonArray, "partnerCategoryId",
                                it.where(PartnerCategory::class.java))
                        it.createOrUpdateAllFromJson(Exhibitor::class.java, result["exhibitors"].toString())
                        RealmUtility.removeObjects(result["deletedExhibitors"].asJsonArray, "exhibitorId",
                                it.where(Exhibitor::class.java))
                        // The JSON keys here are singular ("info", "deletedInfo"), unlike most
                        // other classes.
                        it.createOrUpdateAllFromJson(Info::class.java, result["info"].toString())
                        RealmUtility.removeObjects(result["deletedInfo"].asJsonArray, "infoId",
                                it.where(Info::class.java))
                        it.createOrUpdateAllFromJson(InterstitialAd::class.java, result["interstitialAds"].toString())
                        RealmUtility.removeObjects(result["deletedInterstitialAds"].asJsonArray, "interstitialAdId",
                                it.where(InterstitialAd::class.java))
                        it.createOrUpdateAllFromJson(Poll::class.java, result["polls"].toString())
                        RealmUtility.removeObjects(result["deletedPolls"].asJsonArray, "pollId",
                                it.where(Poll::class.java))
                        it.createOrUpdateAllFromJson(Feedback::class.java, result["feedback"].toString())
                        RealmUtility.removeObjects(result["deletedFeedback"].asJsonArray, "feedbackId",
                                it.where(Feedback::class.java))
                        it.createOrUpdateAllFromJson(PosterCategory::class.java, result["posterCategories"].toString())
                        it.createOrUpdateAllFromJson(Poster::class.java, result["posters"].toString())
                        RealmUtility.removeObjects(result["deletedPosters"].asJsonArray, "posterId",
                                it.where(Poster::class.java))
                        RealmUtility.removeObjects(result["deletedPosterCategories"].asJsonArray, "posterCategoryId",
                                it.where(PosterCategory::class.java))
                        // App menu items have no deleted list, so items the server drops stay in
                        // the local database.
                        it.createOrUpdateAllFromJson(AppMenuItem::class.java, result["appMenuItems"].toString())
                        it.createOrUpdateAllFromJson(Link::class.java, result["links"].toString())
                        RealmUtility.removeObjects(result["deletedLinks"].asJsonArray, "linkId",
                                it.where(Link::class.java))
                    }, {
                        // Runs only after the transaction has committed; apply() writes the
                        // preference asynchronously.
                        val editor = sharedPreferences.edit()
                        editor.putLong("lastDBUpdateDate", currentDate.time)
                        editor.apply()
                        // Posting to the UI thread lets the callback update views directly.
                        context.runOnUiThread {
                            onCompletion?.invoke(ResultType.SUCCESS)
                        }
                    }, {
                        // On a rolled-back transaction lastDBUpdateDate keeps its previous value.
                        context.runOnUiThread {
                            onCompletion?.invoke(ResultType.FAILURE)
                        }
                    })
                }

                // Called for network errors or when the response cannot be converted to a
                // JsonObject.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) {
                    // Unlike the two transaction outcomes, this call and the null-body case invoke
                    // the callback directly from the Retrofit callback, not through runOnUiThread.
                    onCompletion?.invoke(ResultType.FAILURE)
                }
            })
        }
        else
            onCompletion?.invoke(ResultType.FAILURE)
    }

}
