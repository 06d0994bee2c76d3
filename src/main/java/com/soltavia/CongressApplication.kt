/*
 * Sets up error reporting and the local database when the app process starts. Sentry is
 * initialised first, then Realm is given the default configuration that later
 * Realm.getDefaultInstance calls use.
 */
package com.soltavia

import androidx.multidex.MultiDexApplication
import io.realm.Realm
import io.realm.RealmConfiguration
import io.sentry.SentryLevel
import io.sentry.android.core.SentryAndroid

class CongressApplication : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()

        initSentry()
        initRealm()
    }

    private fun initSentry() {
        SentryAndroid.init(this) { options ->
            options.release = "1.0.3"
            options.environment = "sginf"

            // Drop debug-level events before they are sent
            options.setBeforeSend { event, _ ->
                if (SentryLevel.DEBUG == event.level) {
                    null
                } else event
            }
        }
    }

    private fun initRealm() {
        // Realm.init has to run before the configuration is built or set as the default.
        Realm.init(applicationContext)

        // When the schema changes, the stored data is deleted instead of migrated.
        val config = RealmConfiguration.Builder()
            .deleteRealmIfMigrationNeeded()
            .allowWritesOnUiThread(true)
            .build()

        Realm.setDefaultConfiguration(config)
    }
}
