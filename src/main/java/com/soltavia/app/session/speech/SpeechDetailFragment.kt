/*
 * Shows one speech as a vertical list: the speech row, its speakers sorted by last name, an
 * information row, an optional summary and an optional poster, with an upper-case header before
 * each section. The speech is read from the default Realm by newInstance, or again from the
 * "speechId" argument in onCreateView when the field is empty, so display() and the menu actions
 * can assume it is set. Speaker and poster taps arrive through the ViewHolderListener overrides,
 * which replace the fragment container with a detail fragment and add it to the back stack. The
 * menu adds the speech to the device calendar, after asking for calendar read access and looking
 * for a matching event, or shares it as plain text.
 */
package com.soltavia.app.session.speech

import android.Manifest
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.soltavia.app.poster.detail.PosterDetailFragment
import com.soltavia.app.session.speech.adapter.SpeechDetailAdapter
import com.soltavia.app.session.speech.adapter.item.SpeechInfoItem
import com.soltavia.app.speaker.SpeakerDetailFragment
import com.soltavia.congress.R
import com.soltavia.core.extension.pushBack
import com.soltavia.core.extension.showBackButton
import com.soltavia.core.interfaces.BackPressed
import com.soltavia.core.network.api.StatisticApi
import com.soltavia.core.persistence.entity.poster.Poster
import com.soltavia.core.persistence.entity.session.Speech
import com.soltavia.core.persistence.entity.speaker.Speaker
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.recycleview.item.HeaderItem
import com.soltavia.core.recycleview.item.ListItem
import com.soltavia.core.recycleview.item.TextItem
import com.soltavia.global.JKDateFormatter

import androidx.core.os.bundleOf
import io.realm.Realm

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

import com.soltavia.global.Global
import com.soltavia.global.WebServerUtility

class SpeechDetailFragment : Fragment(), BackPressed, ViewHolderListener {

    /**
     * Most methods dereference this with !!, so they rely on the Realm lookup having found a row.
     */
    private var speech: Speech? = null
    private var adapter: SpeechDetailAdapter? = null

    companion object {
        fun newInstance(speechId: String): SpeechDetailFragment {
            val fragment = SpeechDetailFragment()
            // The speech is read at creation from the default Realm and kept in this field; its id
            // goes into the arguments, for a fragment that the system builds again. If no row has
            // this speechId, it stays null, and display() will then fail on its non-null
            // assertions.
            fragment.arguments = bundleOf("speechId" to speechId)
            fragment.speech = Realm.getDefaultInstance().where(Speech::class.java)
                    .equalTo("speechId", speechId)
                    .findFirst()
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This runs when the system rebuilt the fragment without newInstance, which leaves the
        // field empty; a throwaway fragment is built only to reuse its lookup, and a missing
        // argument throws here.
        if (speech == null) speech = newInstance(requireArguments().getString("speechId")!!).speech
        showBackButton()
        return inflater.inflate(R.layout.speech_detail_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        display()
        speech?.let {
            // This sits in onViewCreated, so the statistic is sent again each time the view is
            // rebuilt, for example when the user comes back from the back stack.
            StatisticApi.sendSpeech(it.speechId)
        }
    }

    fun display() {
        requireView().findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // addItemDecoration stacks, so each further call of display() on the same view adds one
        // more divider.
        requireView().findViewById<RecyclerView>(R.id.list).addItemDecoration(DividerItemDecoration(requireView().findViewById<RecyclerView>(R.id.list).context, DividerItemDecoration.VERTICAL))

        val data: ArrayList<ListItem> = arrayListOf()

        // The order of adds is the on-screen order, with each header added right before the rows
        // it heads.
        data.add(speech!!)

        speech!!.speakers?.let {
            if (it.isNotEmpty()) {
                data.add(HeaderItem(getString(R.string.speaker).toUpperCase()))
                // Realm's sort returns a new result ordered by lastName ascending and leaves the
                // stored speaker list as it is.
                data.addAll(it.sort("lastName"))
            }
        }

        data.add(HeaderItem(getString(R.string.information).toUpperCase()))
        data.add(SpeechInfoItem(speech!!))

        // A null or empty summary drops both the header and the text row.
        if (!speech?.summary.isNullOrEmpty()) {
            data.add(HeaderItem(getString(R.string.summary).toUpperCase()))
            data.add(TextItem(speech!!.summary!!))
        }

        speech?.poster?.let {
            data.add(HeaderItem(getString(R.string.poster).toUpperCase()))
            data.add(it)
        }

        // The adapter gets this fragment as its ViewHolderListener, whose onPosterClicked and
        // onSpeakerClicked overrides are below.
        adapter = SpeechDetailAdapter(data, this)
        requireView().findViewById<RecyclerView>(R.id.list).adapter = adapter
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing first keeps items inflated by the activity or other fragments out of this
        // fragment's menu.
        menu.clear()
        inflater.inflate(R.menu.menu_speech_detail, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.add_calendar -> {
                addSpeechToCalendar()
                true
            }
            R.id.share_action -> {
                shareSpeech()
                true
            }
            android.R.id.home -> {
                pushBack()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onBackPressed(): Boolean {
        (activity!! as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        fragmentManager?.popBackStack()
        return true
    }

    override fun onPosterClicked(poster: Poster) {
        val fragment = PosterDetailFragment.newInstance(poster.posterId)
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        // The four animations are enter, exit, pop-enter and pop-exit, so going back slides the
        // other way.
        transaction.setCustomAnimations(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left, R.anim.anim_slide_in_right, R.anim.anim_slide_out_right)
        transaction.replace(R.id.fragment_container, fragment)
        transaction.addToBackStack(fragment.javaClass.name)
        transaction.commit()
    }

    override fun onSpeakerClicked(speaker: Speaker) {
        val fragment = SpeakerDetailFragment.newInstance(speaker.speakerId)
        // Uses this fragment's own manager through safe calls, so a detached fragment does nothing
        // here, while onPosterClicked goes through requireActivity, which throws instead.
        val transaction = fragmentManager?.beginTransaction()
        transaction?.setCustomAnimations(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left, R.anim.anim_slide_in_right, R.anim.anim_slide_out_right)
        transaction?.replace(R.id.fragment_container, fragment)
        transaction?.addToBackStack(fragment.javaClass.name)
        transaction?.commit()
    }

    private fun addSpeechToCalendar() {
        if (ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
            // Request code 0 is matched in onRequestPermissionsResult, which calls this method
            // again once access is granted; a denial ends the flow here.
            requestPermissions(arrayOf(Manifest.permission.READ_CALENDAR), 0)
            return
        }
        try {
            var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val start = dateFormat.format(speech!!.startTime)
            val end = dateFormat.format(speech!!.endTime)

            // Formatting and parsing with the same pattern drops milliseconds: a start 12,345 ms
            // after a whole minute comes back as 12,000 ms after it, so both bounds are whole
            // seconds in the default time zone.
            dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val startDate = dateFormat.parse(start)
            val endDate = dateFormat.parse(end)

            // A missing date shows the same generic error dialog as a parse failure.
            if (startDate == null || endDate == null) {
                AlertDialog.Builder(requireActivity())
                        .setTitle(R.string.error)
                        .setMessage(R.string.unknown_error)
                        .setPositiveButton(android.R.string.ok) { _, _ -> }
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show()
            } else {
                // An event with exactly this title in the speech's time range counts as already
                // added, so only a toast is shown.
                val eventExistsOnCalendar = eventExistsOnCalendar(speech!!.title, startDate.time, endDate.time)
                if (eventExistsOnCalendar) {
                    Toast.makeText(requireActivity(), R.string.speech_already_added, Toast.LENGTH_SHORT).show()
                } else {
                    // The calendar app opens its insert screen with these values filled in; if no
                    // app handles the intent, the ActivityNotFoundException handler below shows
                    // its own message.
                    val intent = Intent(Intent.ACTION_INSERT)
                            .setData(Events.CONTENT_URI)
                            .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDate.time)
                            .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endDate.time)
                            .putExtra(Events.TITLE, speech!!.title)
                            .putExtra(Events.EVENT_LOCATION, speech!!.session!!.nameRooms)
                            .putExtra(Events.AVAILABILITY, Events.AVAILABILITY_BUSY)
                    startActivity(intent)
                }
            }
        } catch (e: ParseException) {
            // Parse failures get the generic error, while a missing calendar app gets the
            // calendar_not_found message.
            AlertDialog.Builder(context)
                    .setTitle(R.string.error)
                    .setMessage(R.string.unknown_error)
                    .setPositiveButton(android.R.string.ok) { _, _ -> }
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show()
        } catch (e: ActivityNotFoundException) {
            AlertDialog.Builder(context)
                    .setTitle(R.string.error)
                    .setMessage(R.string.calendar_not_found)
                    .setPositiveButton(android.R.string.ok) { _, _ -> }
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show()
        }
    }

    // Looks for a calendar instance in the given time range whose title matches exactly
    private fun eventExistsOnCalendar(eventTitle: String?, begin: Long, end: Long): Boolean {
        if (eventTitle == null || eventTitle == "") {
            return false
        }
        // Column order matters: getString(0) in the loop below reads TITLE.
        val proj = arrayOf(CalendarContract.Instances.TITLE, CalendarContract.Instances.EVENT_ID)
        // The last argument is a search string, the title wrapped in double quotes, that the
        // provider matches against event text; since that match is looser than equality, each
        // row's title is compared again below.
        val instances = CalendarContract.Instances.query(requireActivity().contentResolver, proj, begin, end, "\"${eventTitle}\"")

        if (instances != null) {
            // An empty cursor and a cursor with no equal title both give false, and the cursor is
            // closed before every return.
            if (instances.count == 0) {
                instances.close()
                return false
            }

            while (instances.moveToNext()) {
                if (eventTitle == instances.getString(0)) {
                    instances.close()
                    return true
                }
            }
            instances.close()
        }
        return false
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Only the first result is checked, which is the single READ_CALENDAR entry requested; an
        // empty result array, as after a cancelled request, is ignored.
        if (requestCode == 0 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            addSpeechToCalendar()
        }
    }

    private fun shareSpeech() {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        // The text is the app name, title, room names, date with start and end times, then a
        // download address built from the server constant and the app path; a speech without a
        // session throws here.
        val shareBody = getString(R.string.app_name) + "\n" + speech!!.title + "\n" + speech!!.session!!.nameRooms + "\n" + JKDateFormatter.displayDate(speech!!.startTime) + " " + JKDateFormatter.displayTime(speech!!.startTime) + " - " + JKDateFormatter.displayTime(speech!!.endTime) + "\n\nDownload app: " + Global.HTTP_SERVER + WebServerUtility.APP_PATH
        share.putExtra(Intent.EXTRA_TEXT, shareBody)
        startActivity(Intent.createChooser(share, getString(R.string.share)))
    }
}
