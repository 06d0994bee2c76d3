/*
 * SharedPreferences key names for device identity, push registration, language and database update
 * date.
 */
package com.soltavia.global

object PreferenceConstant {
    const val UUID = "UUID"
    const val PROPERTY_REG_ID = "registration_id"
    const val PROPERTY_APP_VERSION = "appVersion"
    const val PROPERTY_TOKEN_SENT = "isTokenSent"
    const val PREF_CURRENT_LANGUAGE = "currentLanguage"
    const val PREF_LAST_DB_UPDATE_DATA_DATE = "lastDBUpdateDate"
}
