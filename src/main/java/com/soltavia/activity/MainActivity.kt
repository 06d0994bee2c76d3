/*
 * Hosts the app's main screen: a toolbar whose navigation button opens the drawer slider, a
 * fragment container, and the entry points for news opened from notifications. Each resume
 * registers a local broadcast receiver for push banners, refreshes and uploads the Firebase token,
 * may start a database refresh, and checks for an interstitial ad. The database refresh is gated
 * by the `updateDB` flag and by a five-minute age check against a timestamp read from shared
 * preferences. When the download finishes, missing map images are queued for download and the ad
 * check runs again. Firebase token state lives in the same preferences file as that timestamp.
 */
package com.soltavia.activity

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.firebase.iid.FirebaseInstanceId
import com.kaopiz.kprogresshud.KProgressHUD
import com.liulishuo.okdownload.DownloadContext
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.kotlin.listener.createListener
import com.soltavia.app.interstitialAd.InterstitialAdActivity
import com.soltavia.app.news.NewsDetailActivity
import com.soltavia.app.search.SearchFragment
import com.soltavia.congress.R
import com.soltavia.core.interfaces.BackPressed
import com.soltavia.core.network.WebService
import com.soltavia.core.network.api.Api
import com.soltavia.core.network.api.request.PushNotificationRequest
import com.soltavia.core.persistence.entity.interstitialAd.InterstitialAd
import com.soltavia.core.persistence.entity.map.Map
import com.soltavia.global.ApplicationVersion
import com.soltavia.global.CongressExpiration
import com.soltavia.global.WebServerUtility
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import com.squareup.picasso.Picasso
import com.tapadoo.alerter.Alerter
import io.realm.Realm
import java.io.File
import java.util.Date
import java.util.Locale
import java.util.UUID
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info
import org.jetbrains.anko.startActivity
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.soltavia.global.Global

class MainActivity : DrawerActivity(), AnkoLogger {

    /**
     * Progress overlay, created only when no update timestamp is stored yet, so later refreshes
     * run without blocking the screen; the download callback dismisses it if it is still showing.
     */
    private var hud: KProgressHUD? = null
    /**
     * Cleared after the first call to downloadUpdateDatabase even when that call skips the
     * download because of the five-minute check; as a plain field it starts again as true in a
     * recreated activity.
     */
    private var updateDB = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)

        // A launch intent carrying newsId opens the article on top of this activity right away,
        // before the toolbar and drawer are set up.
        if (intent.hasExtra("newsId")) {
            val newsId = intent.getStringExtra("newsId")!!
            openNewsDetail(newsId)
        }

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        // Initialize the actionBarDrawerToggle instance.
        actionBarDrawerToggle = ActionBarDrawerToggle(this, findViewById<DrawerLayout>(R.id.root), toolbar, R.string.material_drawer_open, R.string.material_drawer_close)
        // With the toggle's drawer indicator disabled and a fixed icon set, taps on the navigation
        // button reach the click listener below instead of the toggle's built-in drawer handling.
        actionBarDrawerToggle.setDrawerIndicatorEnabled(false)
        actionBarDrawerToggle.setHomeAsUpIndicator(R.drawable.ic_navigation_menu)

        actionBarDrawerToggle.setToolbarNavigationClickListener {
            // The slider's drawerLayout property can be null, so opening uses a safe call and does
            // nothing in that case.
            val drawer = findViewById<MaterialDrawerSliderView>(R.id.slider).drawerLayout
            drawer?.open()
        }

        title = ""

        info { "Start app update: " + updateDB}

        // Initialize the slider
        createDrawer(savedInstanceState)

        // Check if congress is running
        if (!CongressExpiration.isCongressAvailable()) {
            // An expired congress only gets a warning; the screen stays usable, while onResume and
            // sendRegistrationIdToBackend skip their network work in that state.
            AlertDialog.Builder(this)
                    .setTitle(R.string.alert_app_expired_title)
                    .setMessage(R.string.alert_app_expired_description)
                    .setPositiveButton(android.R.string.ok, { dialog, which -> })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with the unregister in onPause, so push banners appear only while this screen is
        // in the foreground.
        LocalBroadcastManager.getInstance(this).registerReceiver(pushReceiver, IntentFilter("PUSH_RECEIVED"))

        checkFirebaseNotificationToken()

        if (updateDB && CongressExpiration.isCongressAvailable()) {
            downloadUpdateDatabase()
            updateDB = false
        }
        // Runs on every resume, independent of the refresh, using whatever ads are already stored
        // locally.
        showInterstitialAd()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Covers the same newsId extra when an intent is delivered to the existing activity
        // instead of creating a new one.
        if (intent != null && intent.hasExtra("newsId")) {
            val newsId = intent.getStringExtra("newsId")!!
            openNewsDetail(newsId)
        }
    }

    override fun onPause() {
        // Registered again in onResume, so one push shows one banner.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver)
        super.onPause()
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(pushReceiver)
        super.onDestroy()
    }

    /**
     * Overridden methods of Activity
     */

    override fun onBackPressed() {
        // Back first closes an open drawer; only when the drawer is closed does it reach the
        // fragments.
        if ((findViewById<DrawerLayout>(R.id.root)).isDrawerOpen(findViewById<MaterialDrawerSliderView>(R.id.slider))) {
            (findViewById<DrawerLayout>(R.id.root)).closeDrawer(findViewById<MaterialDrawerSliderView>(R.id.slider))
        } else {
            // The last fragment in the manager's list is treated as the visible one; a fragment
            // implementing BackPressed takes over completely and the activity's default is
            // skipped. An empty list makes this index lookup throw.
            var fragment: Fragment = supportFragmentManager.fragments.get(supportFragmentManager.fragments.size - 1)
            if (fragment is BackPressed) {
                fragment.onBackPressed()
            } else {
                super.onBackPressed()
            }
            // When one back stack entry is left, the navigation button gets back the menu icon and
            // drawer-opening listener set in onCreate.
            if (supportFragmentManager.backStackEntryCount == 1) {
                actionBarDrawerToggle.setHomeAsUpIndicator(R.drawable.ic_navigation_menu)
                actionBarDrawerToggle.setToolbarNavigationClickListener {
                    val drawer = findViewById<MaterialDrawerSliderView>(R.id.slider).drawerLayout
                    drawer?.open()
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toggle gets the first chance at the item; search then replaces the container's
        // content and is added to the back stack under its class name, so back returns to the
        // previous fragment.
        if (actionBarDrawerToggle.onOptionsItemSelected(item)) {
            return true
        }
        if (item.itemId == R.id.action_search) {
            val searchFragment = SearchFragment()
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            // The first two animations play for this replace, the last two when the back stack
            // pops it.
            fragmentTransaction.setCustomAnimations(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left, R.anim.anim_slide_in_right, R.anim.anim_slide_out_right)
            fragmentTransaction.replace(R.id.fragment_container, searchFragment)
            fragmentTransaction.addToBackStack(searchFragment::class.java.name)
            fragmentTransaction.commit()

            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Firebase push notification methods
     */

    private fun checkFirebaseNotificationToken() {
        // Asynchronous; only success is handled here. Each call overwrites the stored token and
        // resets isTokenSent to false before uploading, so the flag turns true again only after
        // the server answers this upload.
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener { instanceIdResult ->
            // Get new Instance ID token
            val registrationId = instanceIdResult.token

            // Store the registration id and mark it as not yet sent
            val prefs = applicationContext.getSharedPreferences("com.soltavia.sginf", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putString("registration_id", registrationId)
            editor.putInt("appVersion", ApplicationVersion.getAppVersion(applicationContext))
            editor.putBoolean("isTokenSent", false)
            editor.apply()

            if (registrationId.length > 0) {
                // Send the registration id to the server.
                sendRegistrationIdToBackend(registrationId)
            }
        }
    }

    private fun sendRegistrationIdToBackend(registrationId: String) {
        // Besides repeating the caller's length check, this stops uploads once the congress has
        // ended.
        if (registrationId.length > 0 && CongressExpiration.isCongressAvailable()) {
            val appVersion = "1.0.3"
            val OSVersion = android.os.Build.VERSION.RELEASE
            val deviceName = WebServerUtility.getDeviceName()
            val lang = Locale.getDefault().language

            // A per-install UUID is created on first use in its own preferences file, then reused
            // and sent with every upload.
            val sharedPreferences = getSharedPreferences("UUID", Context.MODE_PRIVATE)
            var uuid = sharedPreferences.getString("UUID", null)
            if (uuid == null) {
                val editor = sharedPreferences.edit()
                uuid = UUID.randomUUID().toString()
                editor.putString("UUID", uuid)
                editor.apply()
            }

            val apiService = Api.Factory.create()
            val call = apiService.pushNotification(PushNotificationRequest(uuid, registrationId, deviceName, OSVersion, appVersion, "android", lang))
            call.enqueue(object : Callback<Void> {
                // Any response, whatever its HTTP status, marks the token as sent; a failure only
                // logs, leaving isTokenSent false.
                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    val prefs = applicationContext.getSharedPreferences("com.soltavia.sginf", Context.MODE_PRIVATE)
                    val editor = prefs.edit()
                    editor.putBoolean("isTokenSent", true)
                    editor.apply()
                }

                override fun onFailure(call: Call<Void>, t: Throwable) {
                    info { t.toString() }
                }
            })
        }
    }

    /**
     * A broadcast with both NEWS_ID and TITLE shows a banner whose tap opens the article and hides
     * it; otherwise only one with TEST set to true shows a plain banner, and anything else is
     * ignored.
     */
    private var pushReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            info { "BroadcastReceiver pushReceiver" }

            val newsId = intent.getStringExtra("NEWS_ID")
            val title = intent.getStringExtra("TITLE")

            if (newsId != null && title != null) {
                Alerter.create(this@MainActivity)
                        .setTitle(getString(R.string.news))
                        .setText(title)
                        .setBackgroundColorRes(R.color.primary)
                        .setOnClickListener {
                            openNewsDetail(newsId)
                            Alerter.hide()
                        }
                        .show()
            } else {
                val isTestNotification = intent.getBooleanExtra("TEST", false)

                if (isTestNotification) {
                    Alerter.create(this@MainActivity)
                            .setTitle("Test")
                            .setText(title ?: "")
                            .setBackgroundColorRes(R.color.primary)
                            .setOnClickListener {
                                Alerter.hide()
                            }
                            .show()
                }
            }
        }
    }

    /**
     * Methods for DB update
     */

    private fun onIndexDownloaderTaskComplete() {
        showInterstitialAd()

        // Builds an empty download queue rooted in filesDir. Each stored map whose image file is
        // missing there adds a URL built from the server base, map path, mapId and image name.
        // Example: mapId 7 with image a.png absent from filesDir adds HTTP_SERVER + MAP_PATH +
        // "7/a.png".
        var downloadItemBuilder = DownloadContext.QueueSet()
                .setParentPathFile(filesDir)
                .commit()

        // Only records whether any URL was bound; the queue is started only in that case.
        var isCommited = false
        var realm = Realm.getDefaultInstance()
        realm.where(Map::class.java).findAll().forEach { map ->
            if (!File(filesDir, map.image).exists()) {
                isCommited = true
                downloadItemBuilder.bind(Global.HTTP_SERVER + WebServerUtility.MAP_PATH + map.mapId + "/" + map.image)
            }
        }

        if (isCommited) {
            // The listener just prints progress and the end cause, with no retry on failure; false
            // asks the queue to run its tasks in parallel rather than one after another.
            downloadItemBuilder.build().start(createListener(
                    onTaskStart = {
                        println("taskStart")
                    },
                    onConnectTrialStart = { task, requestHeaderFields ->
                        println("connectTrialStart")
                    },
                    onConnectTrialEnd = { task, responseCode, responseHeaderFields ->
                        println("connectTrialEnd")
                    },
                    onDownloadFromBeginning = { _, info, _ ->
                        println("downloadFromBeginning")
                    },
                    onDownloadFromBreakpoint = { _, info ->
                        println("downloadFromBreakpoint")
                    },
                    onConnectStart = { _, blockIndex, requestHeaderFields ->
                        println("connectStart")
                    },
                    onConnectEnd = { task, blockIndex, responseCode, responseHeaderFields ->
                        println("connectEnd")
                    },
                    onFetchStart = { _, blockIndex, contentLength ->
                        println("fetchStart")
                    },
                    onFetchProgress = { _, blockIndex, increaseBytes ->
                        println("fetchProgress")
                    },
                    onFetchEnd = { task, blockIndex, contentLength ->
                        println("fetchEnd")
                    },
                    onTaskEnd = { task, cause, realCause ->
                        println("taskEnd")
                        println(cause)
                        println(realCause)
                        if (cause == EndCause.COMPLETED) {
                            println("success")
                        } else {
                            println("we have an error")
                        }
                    }
            ), false)
        }
    }

    private fun downloadUpdateDatabase() {
        val prefs = applicationContext.getSharedPreferences("com.soltavia.sginf", Context.MODE_PRIVATE)
        // A missing timestamp reads as 0, so the first run always passes the age check. Integer
        // division truncates: 299999 ms gives 4 minutes and skips the download, while 300000 ms
        // gives 5 and starts it.
        var lastDBUpdateDate = prefs.getLong("lastDBUpdateDate", 0)
        val currentDate = Date()
        val differenceMinutes = (currentDate.time - lastDBUpdateDate) / 60000

        info { "lastDBUpdateDate = " + lastDBUpdateDate }
        info { "differenceMinutes = " + differenceMinutes }
        info { "currentDate.getTime() = " + currentDate.time }

        // Update DB if older than 5 min
        if (differenceMinutes >= 5 && CongressExpiration.isCongressAvailable()) {
            // The blocking, non-cancellable overlay appears only on the first download, when no
            // timestamp has been stored yet.
            if (lastDBUpdateDate == 0L) {
                hud = KProgressHUD.create(this)
                        .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                        .setCancellable(false)
                        .setAnimationSpeed(2)
                        .setDimAmount(0.5f)
                        .show()
            }

            val service = WebService(this@MainActivity)
            // The completion callback first runs onIndexDownloaderTaskComplete, then dismisses the
            // overlay if one was created and is still showing.
            service.downloadData ({
                onIndexDownloaderTaskComplete()

                if (hud != null) {

                    // Dismiss progress HUD
                    if (hud!!.isShowing) {
                        hud!!.dismiss()
                    }
                }
            })
        }
    }

    /**
     * Push to news method
     */

    fun openNewsDetail(newsId: String?) {
        // The id is forwarded under NEWS_ID, the same key the push broadcast carries, even when it
        // is null.
        val newsDetailIntent = Intent(this@MainActivity, NewsDetailActivity::class.java)
        newsDetailIntent.putExtra("NEWS_ID", newsId)
        startActivity(newsDetailIntent)
    }

    /**
     * Show interstitial Ad
     */
    private fun showInterstitialAd() {
        info { "showInterstitialAd" }

        val realm = Realm.getDefaultInstance()

        val currentDate = Date()

        // Selects ads whose window contains now (startDate at or before it, endDate after it),
        // sorted by lastShow ascending so the ad shown longest ago is tried first.
        realm.where(InterstitialAd::class.java)
                .lessThanOrEqualTo("startDate", currentDate)
                .greaterThan("endDate", currentDate)
                .findAll()
                .sort("lastShow")
                .let {
                    for (interstitialAd in it) {
                        // Seconds since lastShow must exceed frequency: with frequency 3600 and
                        // lastShow two hours ago, 7200 > 3600 qualifies. Only the first qualifying
                        // ad is prefetched, since the loop breaks whether or not its image loads,
                        // and the ad screen opens only when the fetch succeeds.
                        if ((currentDate.time - interstitialAd.lastShow.time) / 1000 > interstitialAd.frequency) {
                            Picasso.get().load(Global.HTTP_SERVER + WebServerUtility.INTERSTITIAL_ADVERTISEMENT + interstitialAd.interstitialAdId + "/" + interstitialAd.image).fetch(object : com.squareup.picasso.Callback {
                                override fun onSuccess() {
                                    startActivity<InterstitialAdActivity>("interstitialAdId" to interstitialAd.interstitialAdId, "image" to interstitialAd.image)
                                }
                                override fun onError(e: Exception?) {}
                            })
                            break
                        }
                    }
                }
    }

}
