/*
 * Turns incoming Firebase data messages into in-app broadcasts. onMessageReceived hands the
 * message's key/value map to createNotification, which tests each key on its own, so one payload
 * can trigger several branches. The "newsId" and "test" keys each send a local "PUSH_RECEIVED"
 * broadcast carrying the title, while "pollId" and "feedbackId" are only printed to standard
 * output.
 */
package com.soltavia.core.firebase

import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import org.jetbrains.anko.AnkoLogger

class PushNotificationListenerService :
    FirebaseMessagingService(), AnkoLogger {

    override fun onMessageReceived(message: RemoteMessage) {
        val payload = message.data
        createNotification(payload)
    }

    private fun createNotification(jsonMap: MutableMap<String, String>) {
        // get payload data
        if (jsonMap.containsKey("newsId")) {
            val newsId = jsonMap["newsId"]
            val title = jsonMap["title"]
            val intent = Intent("PUSH_RECEIVED")
            val bm = LocalBroadcastManager.getInstance(applicationContext)
            intent.putExtra("NEWS_ID", newsId)
            intent.putExtra("TITLE", title)
            bm.sendBroadcast(intent)
        }

        if (jsonMap.containsKey("pollId")) {
            println("update poll state:" + jsonMap["pollId"] + " " + jsonMap["state"])
        }

        if (jsonMap.containsKey("feedbackId")) {
            println("update feedback:" + jsonMap["feedbackId"])
        }

        // This key is checked independently of newsId, so a payload with both keys sends two
        // PUSH_RECEIVED broadcasts.
        if (jsonMap.containsKey("test")) {
            val title = jsonMap["title"]
            val intent = Intent("PUSH_RECEIVED")
            val bm = LocalBroadcastManager.getInstance(applicationContext)
            intent.putExtra("TEST", true)
            intent.putExtra("TITLE", title)
            bm.sendBroadcast(intent)
        }
    }
}
