/*
 * Shows a full-screen interstitial ad whose id and image name come from the intent extras, and
 * loads the image with Picasso from the ad server. The time of the showing is saved to the
 * matching InterstitialAd record in Realm. A countdown then runs for the ad's duration while the
 * close button stays hidden. When it ends the close button appears, and the activity finishes by
 * itself if the record has autoClose set.
 */
package com.soltavia.app.interstitialAd

import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.github.lzyzsd.circleprogress.DonutProgress
import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.interstitialAd.InterstitialAd
import com.squareup.picasso.Picasso

import io.realm.Realm

import java.util.Date

import mehdi.sakout.fancybuttons.FancyButton

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.sdk27.coroutines.onClick
import com.soltavia.global.Global
import com.soltavia.global.WebServerUtility

class InterstitialAdActivity : AppCompatActivity(), AnkoLogger {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.interstitial_advertisement_activity)
        // Throws if the activity was started without extras.
        val bundle       = intent.extras!!
        val interstitialAdId = bundle.getString("interstitialAdId", "")
        val image   = bundle.getString("image", "")

        val realm        = Realm.getDefaultInstance()
        // May be null when no record matches; the defaults used below then apply.
        val interstitialAd = realm.where(InterstitialAd::class.java).equalTo("interstitialAdId", interstitialAdId).findFirst()
        val imageUrl     = Global.HTTP_SERVER + WebServerUtility.INTERSTITIAL_ADVERTISEMENT + interstitialAdId + "/" + image

        Picasso.get()
                .load(imageUrl)
                .into(findViewById<ImageView>(R.id.advertisement_image))

        val closeButton: FancyButton = findViewById(R.id.close_button)
        closeButton.onClick {
            finish()
        }

        // lastShow is written inside a transaction, and nothing is written when no record was
        // found.
        realm.executeTransaction {
            interstitialAd?.lastShow = Date()
        }

        // The close button stays hidden until the countdown finishes.
        findViewById<FancyButton>(R.id.close_button).visibility = View.GONE
        val duration = interstitialAd?.duration ?: 4
        findViewById<DonutProgress>(R.id.timer_countdown).max = duration
        val bgColor = interstitialAd?.backgroundColor ?: "#ffffff"
        // Color.parseColor throws IllegalArgumentException if the stored colour string is
        // malformed.
        val parsedColor = Color.parseColor(bgColor)
        findViewById<ImageView>(R.id.advertisement_image).setBackgroundColor(parsedColor)
        object : CountDownTimer(duration.toLong() * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val seconds = millisUntilFinished / 1000
                // Rounds up so the ring counts down from the full duration to 1. With 4 seconds,
                // the first tick at about 3999ms shows 4 and the last at about 999ms shows 1.
                val secs = seconds.toInt() + 1
                findViewById<DonutProgress>(R.id.timer_countdown).progress = secs
                findViewById<DonutProgress>(R.id.timer_countdown).suffixText = ""
            }
            override fun onFinish() {
                findViewById<FancyButton>(R.id.close_button).visibility = View.VISIBLE
                findViewById<DonutProgress>(R.id.timer_countdown).visibility = View.GONE
                // Without autoClose, the ad stays on screen until the user taps the now-visible
                // close button.
                if (interstitialAd?.autoClose == true) {
                    finish()
                }
            }
        }.start()
    }
}
