/*
 * Shows one conference session that is looked up in Realm by its id, as a scrolling list of mixed
 * items: the session itself, question and poll entries, chairmen, speakers, information, summary,
 * speeches and posters. newInstance (or onCreateView, after the system rebuilds the fragment)
 * loads the session; onViewCreated installs the adapter, then builds the list and subscribes to
 * Realm changes; onDestroyView unsubscribes. Clicks on list items come back through
 * ViewHolderListener and open detail fragments or modal dialogs. Swipe-to-refresh starts a network
 * download. The menu adds the session to the device calendar, after a READ_CALENDAR permission
 * round trip and a duplicate check, or shares it as text.
 */
package com.soltavia.app.session.detail

import android.Manifest
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.CalendarContract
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.soltavia.app.poll.detail.PollModalFragment
import com.soltavia.app.poster.detail.PosterDetailFragment
import com.soltavia.app.session.detail.adapter.SessionDetailAdapter
import com.soltavia.app.session.detail.adapter.item.SessionInfoItem
import com.soltavia.app.session.detail.adapter.item.SessionPollItem
import com.soltavia.app.session.detail.adapter.item.SessionQuestionItem
import com.soltavia.app.session.question.QuestionModalFragment
import com.soltavia.app.session.speech.SpeechDetailFragment
import com.soltavia.app.speaker.SpeakerDetailFragment
import com.soltavia.congress.R
import com.soltavia.core.extension.pushBack
import com.soltavia.core.extension.showBackButton
import com.soltavia.core.interfaces.BackPressed
import com.soltavia.core.network.WebService
import com.soltavia.core.network.api.StatisticApi
import com.soltavia.core.persistence.entity.poll.Poll
import com.soltavia.core.persistence.entity.poster.Poster
import com.soltavia.core.persistence.entity.session.Session
import com.soltavia.core.persistence.entity.session.Speech
import com.soltavia.core.persistence.entity.speaker.Speaker
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.recycleview.item.HeaderItem
import com.soltavia.core.recycleview.item.ListItem
import com.soltavia.core.recycleview.item.TextItem
import com.soltavia.global.JKDateFormatter

import androidx.core.os.bundleOf
import io.realm.Realm
import io.realm.RealmObjectChangeListener
import io.realm.Sort

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.HashSet
import java.util.Locale

import kotlinx.android.synthetic.main.session_detail_fragment.view.*

import com.soltavia.global.Global
import com.soltavia.global.WebServerUtility

class SessionDetailFragment: Fragment(), BackPressed, ViewHolderListener, SwipeRefreshLayout.OnRefreshListener {

    companion object {
        /**
         * Queries the default Realm for the first Session whose sessionId matches; findFirst
         * leaves session null when there is none. The id also goes into the arguments so that a
         * rebuilt fragment can repeat the lookup.
         */
        fun newInstance(sessionId: String): SessionDetailFragment {
            val fragment = SessionDetailFragment()
            fragment.arguments = bundleOf("sessionId" to sessionId)
            fragment.session = Realm.getDefaultInstance()
                    .where(Session::class.java)
                    .equalTo("sessionId", sessionId)
                    .findFirst()
            return fragment
        }
    }

    /**
     * Realm-managed object; stays null when no session matches the id, in which case onViewCreated
     * builds no list at all.
     */
    private var session: Session? = null
    private var adapter: SessionDetailAdapter? = null
    /**
     * Replaced by a fresh list on every loadData; the adapter receives each new list through its
     * items property, not by sharing this reference.
     */
    private var items = ArrayList<ListItem>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A fragment that the system builds again (after a rotation) has only its arguments to find
        // the session by.
        if (session == null) session = newInstance(requireArguments().getString("sessionId")!!).session
        showBackButton()
        return inflater.inflate(R.layout.session_detail_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must exist before loadData runs below, otherwise adapter?.items would skip
        // the first fill.
        view.list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        view.list.addItemDecoration(DividerItemDecoration(view.list.context, DividerItemDecoration.VERTICAL))
        adapter = SessionDetailAdapter(items, this@SessionDetailFragment)
        view.list.adapter = adapter

        view.swipe_refresh.setOnRefreshListener(this@SessionDetailFragment)

        // The listener, the statistics call and the list happen only when a session was found for
        // the id.
        if(session != null) {
            StatisticApi.sendSession(session!!.sessionId)
            // Rebuild the list whenever the stored session changes
            session!!.addChangeListener(RealmObjectChangeListener<Session> { _, _ ->
                println("addChangeListener")
                loadData()
            })
            loadData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the listener added in onViewCreated, so a later Realm change no longer calls
        // loadData once the view is gone.
        session?.removeAllChangeListeners()
    }

    /**
     * Rebuilds the whole list in fixed section order, and each optional section brings its own
     * header. Example: a session with questions allowed, polls off, two chairmen, no speeches, no
     * summary and no posters gives seven items: session, question item, chairmen header, two
     * chairmen, information header, info item.
     */
    private fun loadData() {
        items = ArrayList()
        items.add(session!!)
        // Only a flag equal to true adds the question entry; the poll entry below follows the same
        // rule.
        if (session!!.allowQuestions == true) {
            items.add(SessionQuestionItem(session!!))
        }
        if (session!!.allowPolls == true) {
            items.add(SessionPollItem(session!!))
        }

        val chairmen = session!!.chairmen!!
        if(!chairmen.isEmpty()) {
            items.add(HeaderItem(getString(R.string.chairmen).uppercase(Locale.getDefault())))
            // Realm sorts the chairmen by lastName in ascending order.
            items.addAll(chairmen.sort("lastName"))
        }

        // Gathers the speakers of every speech into a set, so a speaker shared by two speeches
        // appears once whenever Speaker's equals and hashCode treat the two as the same.
        val speakers = HashSet<Speaker>()
        val speeches = session!!.speeches!!
        for(speech in speeches) {
            speakers.addAll(speech.speakers!!)
        }
        val speakerArray = ArrayList(speakers)
        if(speakerArray.size > 0) {
            // String.compareTo is case-sensitive and orders by character code, so "Zimmer" sorts
            // before "de Vries" because uppercase letters come first.
            speakerArray.sortWith { speaker1, speaker2 -> speaker1.lastName.compareTo(speaker2.lastName) }
            items.add(HeaderItem(getString(R.string.speaker).uppercase(Locale.getDefault())))
            items.addAll(speakerArray)
        }

        // The information header and info item are added for every session, unlike the optional
        // sections around them.
        items.add(HeaderItem(getString(R.string.information).uppercase(Locale.getDefault())))
        items.add(SessionInfoItem(session!!))
        // A null or empty summary adds neither the header nor the text.
        if(session!!.summary != null && session!!.summary!!.length > 0) {
            items.add(HeaderItem(getString(R.string.summary).uppercase(Locale.getDefault())))
            items.add(TextItem(session!!.summary!!))
        }

        if(speeches.size > 0) {
            items.add(HeaderItem(getString(R.string.speeches).uppercase(Locale.getDefault())))
            // Orders by start time first; two speeches that start at 10:00 are then ordered by
            // title.
            items.addAll(speeches.sort(arrayOf("startTime", "title"), arrayOf(Sort.ASCENDING, Sort.ASCENDING)))
        }

        val posters = session!!.getPosters()
        if(posters.size > 0) {
            items.add(HeaderItem(getString(R.string.posters).uppercase(Locale.getDefault())))
            // Posters keep the order in which getPosters returns them.
            items.addAll(posters)
        }

        adapter?.items = items
        // A full refresh, because the list is rebuilt from scratch rather than diffed.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Clears the spinner once the download reports back, whatever the result. The view lookup is
     * null-safe because the view may be gone by then. The list itself is rebuilt only through the
     * session change listener.
     */
    override fun onRefresh() {
        context?.let { context ->
            WebService(context).downloadData { result ->
                view?.swipe_refresh?.isRefreshing = false
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes any entries already in the menu, so only this screen's actions remain.
        menu.clear()
        inflater.inflate(R.menu.menu_session_detail, menu)
    }

    /**
     * Returns true for the three handled ids. Every other id goes to the superclass and uses its
     * return value.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add_calendar -> {
                addSessionToCalendar()
            }
            R.id.share_action -> {
                shareSession()
            }
            android.R.id.home -> {
                pushBack()
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
        return true
    }

    /**
     * Hides the up arrow, then pops the back stack, and always reports the press as handled.
     */
    override fun onBackPressed(): Boolean {
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        fragmentManager?.popBackStack()
        return true
    }

    /**
     * Uses the activity's fragment manager, and requireActivity throws if the fragment is
     * detached. The speaker and speech handlers below use the fragment's manager through safe
     * calls, so they do nothing when it is null. The animation pairs are enter/exit, then pop
     * enter/pop exit.
     */
    override fun onPosterClicked(poster: Poster) {
        val fragment = PosterDetailFragment.newInstance(poster.posterId)
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left, R.anim.anim_slide_in_right, R.anim.anim_slide_out_right)
        transaction.replace(R.id.fragment_container, fragment)
        transaction.addToBackStack(fragment.javaClass.name)
        transaction.commit()
    }

    override fun onSpeakerClicked(speaker: Speaker) {
        val fragment = SpeakerDetailFragment.newInstance(speaker.speakerId)
        val transaction = fragmentManager?.beginTransaction()
        transaction?.setCustomAnimations(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left, R.anim.anim_slide_in_right, R.anim.anim_slide_out_right)
        transaction?.replace(R.id.fragment_container, fragment)
        transaction?.addToBackStack(fragment.javaClass.name)
        transaction?.commit()
    }

    override fun onSpeechClicked(speech: Speech) {
        val fragment = SpeechDetailFragment.newInstance(speech.speechId)
        val transaction = fragmentManager?.beginTransaction()
        transaction?.setCustomAnimations(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left, R.anim.anim_slide_in_right, R.anim.anim_slide_out_right)
        transaction?.replace(R.id.fragment_container, fragment)
        transaction?.addToBackStack(fragment.javaClass.name)
        transaction?.commit()
    }

    override fun onQuestionClicked(session: Session) {
        val fragment = QuestionModalFragment.newInstance(session.sessionId)
        // Sets this fragment as the target with request code 1. The tag is the class's string
        // form.
        fragment.setTargetFragment(this@SessionDetailFragment, 1)
        fragment.show(requireActivity().supportFragmentManager, QuestionModalFragment::class.toString())
    }

    override fun onPollClicked(poll: Poll) {
        val fragment = PollModalFragment.newInstance(poll.pollId)
        fragment.setTargetFragment(this@SessionDetailFragment, 1)
        fragment.show(requireActivity().supportFragmentManager, PollModalFragment::class.toString())
    }

    /**
     * Without READ_CALENDAR it only asks for the permission, using request code 0, and
     * onRequestPermissionsResult calls back here once it is granted. With the permission it checks
     * for a duplicate, then opens the calendar's insert screen.
     */
    private fun addSessionToCalendar() {
        if(ActivityCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED)
        {
            requestPermissions(arrayOf(Manifest.permission.READ_CALENDAR), 0)
        }
        else
        {
            try
            {
                val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

                // Formats to text and parses back with the same pattern, which drops milliseconds:
                // 10:15:30.750 becomes 10:15:30.
                val start: String = formatter.format(session!!.startTime)
                val end: String = formatter.format(session!!.endTime)

                val formatterDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                val startDate = formatterDate.parse(start)
                val endDate = formatterDate.parse(end)

                if(startDate == null || endDate == null){
                    AlertDialog.Builder(requireActivity())
                            .setTitle(R.string.error)
                            .setMessage(R.string.unknown_error)
                            .setPositiveButton(android.R.string.ok) { _, _ ->

                            }
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show()
                }
                else {
                    // The duplicate check uses the second-precision times, the same ones passed to
                    // the insert screen.
                    val eventExists = eventExistsOnCalendar(session!!.title, startDate.time, endDate.time)
                    if(eventExists) {
                        Toast.makeText(requireActivity(), R.string.session_already_added, Toast.LENGTH_SHORT).show()
                    } else {
                        // ACTION_INSERT opens a calendar app's editor prefilled with times, title,
                        // room and busy status. The user still has to save there, and when no app
                        // handles it the ActivityNotFoundException branch below shows
                        // calendar_not_found.
                        startActivity(Intent(Intent.ACTION_INSERT)
                                .setData(CalendarContract.Events.CONTENT_URI)
                                .putExtra("beginTime", startDate.time)
                                .putExtra("endTime", endDate.time)
                                .putExtra("title", session!!.title)
                                .putExtra("eventLocation", session!!.nameRooms)
                                .putExtra("availability", CalendarContract.Events.AVAILABILITY_BUSY))
                    }
                }
            }
            catch (e: ParseException)
            {
                AlertDialog.Builder(requireActivity())
                        .setTitle(R.string.error)
                        .setMessage(R.string.unknown_error)
                        .setPositiveButton(android.R.string.ok) { _, _ ->

                        }
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show()
            }
            catch (e: ActivityNotFoundException) {
                AlertDialog.Builder(requireActivity())
                        .setTitle(R.string.error)
                        .setMessage(R.string.calendar_not_found)
                        .setPositiveButton(android.R.string.ok) { _, _ ->

                        }
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show()
            }
        }
    }

    /**
     * A null or empty title counts as not found before any query runs.
     */
    private fun eventExistsOnCalendar(title: String?, beginTime: Long, endTime: Long): Boolean {
        if (title == null || title == "") return false

        // Search calendar instances in the session's time range for an event with the same title
        val cursor = CalendarContract.Instances.query(requireActivity().contentResolver, arrayOf("title", "event_id"), beginTime, endTime, "\"$title\"")

        // A null cursor also counts as not found. Every path that has a cursor closes it before
        // returning.
        cursor?.let { cursor ->
            if(cursor.count == 0) {
                cursor.close()
                return false
            } else {
                // The search may match rows whose title differs from the session's, so only an
                // exact match on the title column counts as a duplicate.
                while(cursor.moveToNext()) {
                    if(title == cursor.getString(0)) {
                        cursor.close()
                        return true
                    }
                }
                cursor.close()
                return false
            }
        } ?: run {
            return false
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Code 0 is the one used in addSessionToCalendar. A denied or cancelled request, which
        // gives empty results, does nothing.
        if (requestCode == 0) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                addSessionToCalendar()
            }
        }
    }

    /**
     * Builds plain text in this order: app name, title, rooms, then the date with start and end
     * times on one line, a blank line, and the download link made from the server address and the
     * app path.
     */
    private fun shareSession() {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT,
                getString(R.string.app_name) +
                        "\n" +
                        session!!.title +
                        "\n" +
                        session!!.nameRooms +
                        "\n" +
                        JKDateFormatter.displayDate(session!!.startTime) + " " + JKDateFormatter.displayTime(session!!.startTime) + " - " + JKDateFormatter.displayTime(session!!.endTime) +
                        "\n\n" +
                        "Download app: " + Global.HTTP_SERVER + WebServerUtility.APP_PATH)
        // The chooser lets the user pick the receiving app, with the localized share string as its
        // title.
        startActivity(Intent.createChooser(intent, getString(R.string.share)))
    }
}
