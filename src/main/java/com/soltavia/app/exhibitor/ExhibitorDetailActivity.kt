/*
 * Shows one exhibitor's details as a list and turns taps on its rows into map, phone-call and
 * browser actions. onCreate loads the exhibitor from the default Realm by the id passed in the
 * intent, records a view through StatisticApi, then calls reloadData. reloadData builds the rows
 * and stores the list positions of the address, website and phone rows. onItemClick compares each
 * tapped position with those stored positions, so the positions must be rebuilt whenever the rows
 * change. The share menu action sends a plain-text summary, and finish returns RESULT_OK only
 * after setNeedUpdatePreviousActivity(true).
 */
package com.soltavia.app.exhibitor

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.soltavia.app.exhibitor.adapter.ExhibitorDetailAdapter
import com.soltavia.congress.R
import com.soltavia.core.network.api.StatisticApi
import com.soltavia.core.persistence.entity.exhibitor.Exhibitor
import com.soltavia.core.recycleview.item.HeaderItem
import com.soltavia.core.recycleview.item.InfoItem
import com.soltavia.core.recycleview.item.ListItem
import com.soltavia.core.recycleview.item.TextItem

import io.realm.Realm

import java.util.Locale

import com.soltavia.global.Global
import com.soltavia.global.WebServerUtility

class ExhibitorDetailActivity : AppCompatActivity(), AdapterView.OnItemClickListener {

    /**
     * Stays null when no exhibitor matches the id; reloadData then builds no rows and
     * shareExhibitor returns early.
     */
    private var exhibitor: Exhibitor? = null
    private var adapter: ExhibitorDetailAdapter? = null

    /**
     * List positions of the clickable address, phone and website rows, set by reloadData; -1 marks
     * an absent row, which no tap position can equal.
     */
    private var indexAddress = 0
    private var indexPhone = 0
    private var indexWebsite = 0

    /**
     * When true, finish reports RESULT_OK to the calling activity.
     */
    private var needUpdatePreviousActivity = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.exhibitor_activity_detail)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = ""

        val bundle = intent.extras
        // Both the extras and the id are unwrapped with !!, so the activity throws if it is
        // started without an EXHIBITOR_ID string.
        val exhibitorId = bundle!!.getString("EXHIBITOR_ID")

        // findFirst returns null when no stored exhibitor has this id.
        exhibitor = Realm
                .getDefaultInstance()
                .where(Exhibitor::class.java)
                .equalTo("exhibitorId", exhibitorId)
                .findFirst()

        StatisticApi.sendExhibitor(exhibitorId!!)

        reloadData()
    }

    /**
     * Resets the row positions to -1 and builds the rows in a fixed order: exhibitor, name header,
     * exhibitor, details, then description. The first call creates the adapter and registers this
     * activity as the click listener; later calls pass the new rows to the existing adapter.
     */
    fun reloadData() {
        if (exhibitor != null) {
            indexAddress = -1
            indexPhone = -1
            indexWebsite = -1
            val exhibitorDetailActivityList = findViewById<ListView>(R.id.exhibitor_detail_list)
            val items: ArrayList<ListItem> = ArrayList<ListItem>()
            // The exhibitor object fills row 0 and, under the name header, row 2 as well.
            items.add(exhibitor!!)
            // Position of the last item added to the list
            var index = 2

            items.add(HeaderItem(getString(R.string.name).uppercase(Locale.getDefault())))
            items.add(exhibitor!!)
            var hasAnythingToDisplay = false
            if (exhibitor!!.getFullAddress().length > 0) {
                hasAnythingToDisplay = true
                items.add(HeaderItem(getString(R.string.details).uppercase(Locale.getDefault())))
                items.add(InfoItem(getString(R.string.address), exhibitor!!.getFullAddress()))
                // With an address, the details header takes position 3, so the address row is
                // always at 4.
                index = 4
                indexAddress = index
            }
            // Each clickable row takes the next position, plus one more if it has to add the
            // details header itself. For example, with no address but a website and a phone, the
            // header lands at 3, the website at 4 and the phone at 5; with an address as well, the
            // website and phone move to 5 and 6.
            if (!exhibitor!!.website.isNullOrEmpty()) {
                if (!hasAnythingToDisplay) {
                    hasAnythingToDisplay = true
                    items.add(HeaderItem(getString(R.string.details).uppercase(Locale.getDefault())))
                    index++
                }
                items.add(InfoItem(getString(R.string.website), exhibitor!!.website!!))
                indexWebsite = ++index
            }
            if (!exhibitor!!.phone.isNullOrEmpty()) {
                if (!hasAnythingToDisplay) {
                    hasAnythingToDisplay = true
                    items.add(HeaderItem(getString(R.string.details).uppercase(Locale.getDefault())))
                    index++
                }
                items.add(InfoItem(getString(R.string.phone), exhibitor!!.phone!!))
                indexPhone = ++index
            }
            // Location rows are not clickable, so index is not advanced for them; their header is
            // only added when no row above added one.
            if (!exhibitor!!.location.isNullOrEmpty()) {
                if (!hasAnythingToDisplay) {
                    items.add(HeaderItem(getString(R.string.details).uppercase(Locale.getDefault())))
                }
                items.add(InfoItem(getString(R.string.location), exhibitor!!.location!!))
            }
            if (!exhibitor!!.text.isNullOrEmpty()) {
                items.add(HeaderItem(getString(R.string.description).uppercase(Locale.getDefault())))
                items.add(TextItem(exhibitor!!.text!!))
            }
            // Creating the adapter only once keeps the same adapter and listener across reloads.
            if (adapter == null) {
                adapter = ExhibitorDetailAdapter(this, items)
                exhibitorDetailActivityList.adapter = adapter
                exhibitorDetailActivityList.onItemClickListener = this
            } else {
                adapter!!.reloadItems(items)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_exhibitor, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The up arrow behaves like the back button.
                onBackPressed()
                true
            }
            R.id.share_action -> {
                shareExhibitor()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun shareExhibitor() {
        // With no exhibitor for the id there is nothing to share.
        if (exhibitor == null) return
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        val appName = getString(R.string.app_name)
        var details = ""
        // Detail lines follow the name in the order location, website, phone, and each is added
        // only when its field is non-empty.
        if (!exhibitor?.location.isNullOrEmpty()) {
            details += "\n" + getString(R.string.location) + ": " + exhibitor!!.location
        }
        if (!exhibitor?.website.isNullOrEmpty()) {
            details += "\n" + getString(R.string.website) + ": " + exhibitor!!.website
        }
        if (!exhibitor?.phone.isNullOrEmpty()) {
            details += "\n" + getString(R.string.phone) + ": " + exhibitor!!.phone
        }
        // The text ends with a download link built from Global.HTTP_SERVER and
        // WebServerUtility.APP_PATH.
        val shareText = appName + "\n" + exhibitor!!.name + details +
                "\n\nDownload app: " + Global.HTTP_SERVER + WebServerUtility.APP_PATH
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share)))
    }

    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // Positions are matched against the indices from the latest reloadData, and only the
        // address, phone and website rows are cast to InfoItem.
        val listItem = parent.getItemAtPosition(position) as ListItem
        if (position == indexAddress) {
            // The address text is URL-encoded into a geo query, so the map app searches for it by
            // name instead of opening coordinates.
            val location: Uri = Uri.parse("geo:0,0?q=${Uri.encode((listItem as InfoItem).info)}")
            val mapIntent = Intent(Intent.ACTION_VIEW, location).apply {
                setPackage("com.google.android.apps.maps")
            }
            // The intent is limited to the Google Maps package, so resolveActivity returns null
            // when that app is missing and a toast appears instead.
            if (mapIntent.resolveActivity(packageManager) != null) {
                startActivity(mapIntent)
            } else {
                Toast.makeText(applicationContext, getString(R.string.no_map_application), Toast.LENGTH_LONG).show()
            }
        }
        if (position == indexPhone) {
            val infoItem = listItem as InfoItem
            // The call is placed only after a yes/no confirmation. ACTION_CALL dials straight away
            // and throws SecurityException without the call permission; that error and a missing
            // dialer each end in a toast.
            try {
                val alert = AlertDialog.Builder(this)
                alert.setTitle(R.string.alert_phone_call)
                alert.setMessage(R.string.alert_phone_call_message)
                alert.setPositiveButton(
                    R.string.yes
                ) { dialog, _ ->
                    dialog.dismiss()
                    try {
                        val callIntent = Intent(Intent.ACTION_CALL, Uri.parse("tel:${infoItem.info}"))
                        startActivity(callIntent)
                    } catch (activityNotFoundException: ActivityNotFoundException) {
                        Toast.makeText(
                                applicationContext,
                                getString(R.string.cannot_make_phone_call) + "\n" + activityNotFoundException.message,
                                Toast.LENGTH_LONG
                        ).show()
                    } catch (securityException: SecurityException) {
                        Toast.makeText(
                                applicationContext,
                                getString(R.string.no_permission_to_make_call) + "\n" + securityException.message,
                                Toast.LENGTH_LONG
                        ).show()
                    }
                }
                alert.setNegativeButton(
                    R.string.no
                ) { dialog, _ -> dialog.dismiss() }
                alert.create().show()

            } catch (exception: Exception) {
                // If building or showing the confirmation dialog throws, a one-button dialog
                // reports that calls are not possible on this device.
                val alert = AlertDialog.Builder(this)
                alert.setTitle(R.string.alert_phone_call)
                alert.setMessage(R.string.cannot_make_call_on_this_device)
                alert.setNegativeButton(
                    R.string.ok
                ) { dialog, _ ->
                    dialog.dismiss()
                }
                alert.create().show()
            }
        }
        if (position == indexWebsite) {
            val infoItem: InfoItem = listItem as InfoItem
            // An address stored without a scheme ("www.example.com") is opened as a web page.
            val website = if (Uri.parse(infoItem.info).scheme == null) "http://" + infoItem.info else infoItem.info
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(website)))
        }
    }

    /**
     * Sets the flag that finish reads; it stays false unless this is called.
     */
    fun setNeedUpdatePreviousActivity(value: Boolean) {
        needUpdatePreviousActivity = value
    }

    override fun finish() {
        if (needUpdatePreviousActivity) {
            // The result is set before super.finish so that it reaches the caller.
            setResult(RESULT_OK, Intent())
        }
        super.finish()
    }

}
