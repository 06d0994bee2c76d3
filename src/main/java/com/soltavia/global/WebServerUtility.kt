/*
 * Holds relative API paths for images, PDFs and the app page, and builds a readable device name
 * from Build values.
 */
package com.soltavia.global

import android.os.Build

object WebServerUtility {

    const val INFO_IMAGE_PATH = "api/info/image/"
    const val SPEAKER_ICON_PATH = "api/speaker/image/"
    const val EXHIBITOR_ICON_PATH = "api/exhibitor/image/"
    const val PDF_PATH = "api/poster/download/"
    const val APP_PATH = "get-the-app"
    const val POSTER_IMAGE_PATH = "api/poster/image/"
    const val IMAGE_SPONSOR_PATH = "api/sponsor/image/"
    const val IMAGE_PARTNER_PATH = "api/partner/image/"
    const val INTERSTITIAL_ADVERTISEMENT = "api/interstitial-ad/image/"
    const val MAP_PATH = "api/map/image/"

    /**
     * If the model already starts with the manufacturer (case-sensitive), only the model is used.
     * For example, manufacturer "acme" with model "X1" gives "Acme X1".
     */
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.startsWith(manufacturer)) {
            capitalize(model)
        } else {
            capitalize(manufacturer) + " " + model
        }
    }


    /**
     * Null or empty input gives "". Otherwise only the first character is uppercased and the rest
     * is left as is.
     */
    private fun capitalize(s: String?): String {
        if (s == null || s.isEmpty()) {
            return ""
        }
        val first = s[0]
        return if (Character.isUpperCase(first)) {
            s
        } else {
            Character.toUpperCase(first).toString() + s.substring(1)
        }
    }


}
