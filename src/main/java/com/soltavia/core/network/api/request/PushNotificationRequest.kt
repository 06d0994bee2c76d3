/*
 * Holds the body that registers a device's push token, together with its device, OS, app and
 * language details.
 */
package com.soltavia.core.network.api.request

data class PushNotificationRequest(
        val uuid: String,
        val token: String,
        val model: String,
        val osVersion: String,
        val appVersion: String,
        val type: String,
        val languageCode: String
)
