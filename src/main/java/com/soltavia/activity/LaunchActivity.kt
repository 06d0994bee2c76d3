/*
 * Forces light mode for the whole app, forwards any launch extras to MainActivity, and finishes
 * itself so it does not stay on the back stack.
 */
package com.soltavia.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

class LaunchActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        val i = Intent(this, MainActivity::class.java)
        val extras = intent.extras
        if (extras != null) {
            i.putExtras(extras)
        }
        startActivity(i)
        finish()
    }
}
