/*
 * Shows one room as a list: the room's own row first, then its sessions grouped under day headers,
 * and opens a session's detail when one is tapped. The room is looked up in Realm by newInstance
 * and kept in a field. If that field is empty, onCreateView looks it up again from the "roomId"
 * argument, so it must run before onViewCreated calls display, which reads the room with !!. Back
 * and the toolbar home button both leave the screen.
 */
package com.soltavia.app.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.soltavia.app.room.adapter.RoomDetailListAdapter
import com.soltavia.app.session.detail.SessionDetailFragment
import com.soltavia.congress.R
import com.soltavia.core.extension.pushBack
import com.soltavia.core.extension.showBackButton
import com.soltavia.core.interfaces.BackPressed
import com.soltavia.core.network.api.StatisticApi
import com.soltavia.core.persistence.entity.room.Room
import com.soltavia.core.persistence.entity.session.Session
import com.soltavia.core.recycleview.ViewHolderListener
import com.soltavia.core.recycleview.item.HeaderItem
import com.soltavia.core.recycleview.item.ListItem
import com.soltavia.global.JKDateFormatter
import io.realm.Realm
import io.realm.RealmResults
import androidx.core.os.bundleOf
import io.realm.Sort
import io.realm.kotlin.where
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlinx.android.synthetic.main.room_detail_fragment.*

class RoomDetailFragment : Fragment(), BackPressed, ViewHolderListener {

    private var adapter: RoomDetailListAdapter? = null
    // Null when no Room matches the id; display then throws on its first !!.
    private var room: Room? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A fragment that the system builds again (after a rotation) has only its arguments to find
        // the room by.
        if (room == null) room = newInstance(requireArguments().getString("roomId")!!).room
        showBackButton()
        return inflater.inflate(R.layout.room_detail_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        display()
        // The visit is reported only after the list is built, and only when both the room and its
        // id are non-null.
        room?.roomId?.also { roomId -> StatisticApi.sendRoom(roomId) }
    }

    fun display() {
        list.layoutManager = LinearLayoutManager(context)
        list.addItemDecoration(DividerItemDecoration(list.context, DividerItemDecoration.VERTICAL))

        val dynamicList = ArrayList<ListItem>()
        val realm = Realm.getDefaultInstance()

        // The room row always comes first, ahead of any day header.
        dynamicList.add(room!!)
        // Matches sessions whose rooms link holds this id. Sorting by start time puts each day's
        // sessions next to each other, which the day grouping needs; title breaks ties between
        // sessions that start at the same time.
        val sessions = realm.where<Session>()
                .equalTo("rooms.roomId", room!!.roomId)
                .findAll()
                .sort(arrayOf("startTime", "title"), arrayOf(Sort.ASCENDING, Sort.ASCENDING))

        // With no sessions the list holds only the room row.
        if (sessions.size > 0) {
            dynamicList.addAll(divideItemsInDateSection(sessions))
        }

        adapter = RoomDetailListAdapter(dynamicList, this)
        list.adapter = adapter
    }

    // Inserts a day header before the first session of each day.
    private fun divideItemsInDateSection(items: RealmResults<Session>): ArrayList<ListItem> {
        val resultList = ArrayList<ListItem>()
        var lastDate: Date? = null
        val calendar = Calendar.getInstance()

        for (session in items) {
            val startDate = session.startTime
            // The start time is cut to midnight in the device's default time zone. For example,
            // sessions at 09:00 and 14:30 on one day both become that day's midnight, so only the
            // first gets a header. A 10:00 session the next day gives a new date and a new header.
            calendar.time = startDate
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar.clear(Calendar.MINUTE)
            calendar.clear(Calendar.SECOND)
            calendar.clear(Calendar.MILLISECOND)
            val dateOnly = calendar.time
            when {
                lastDate == null -> {
                    resultList.add(HeaderItem(JKDateFormatter.displayWithDay(dateOnly).toUpperCase()))
                    resultList.add(session)
                }
                // A header is added only when the day differs from the previous session's day, or
                // for the first session.
                lastDate == dateOnly -> resultList.add(session)
                else -> {
                    resultList.add(HeaderItem(JKDateFormatter.displayWithDay(dateOnly).toUpperCase()))
                    resultList.add(session)
                }
            }
            lastDate = dateOnly
        }

        return resultList
    }

    override fun onSessionClicked(session: Session) {
        // The detail screen replaces this one in the container. The back stack entry lets back
        // return here with the reverse animations.
        val detailFragment = SessionDetailFragment.newInstance(session.sessionId)
        requireActivity().supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(
                        R.anim.anim_slide_in_left,
                        R.anim.anim_slide_out_left,
                        R.anim.anim_slide_in_right,
                        R.anim.anim_slide_out_right)
                .replace(R.id.fragment_container, detailFragment)
                .addToBackStack(detailFragment.javaClass.name).commit()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Clearing the menu leaves no options items on this screen.
        menu.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                pushBack()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed(): Boolean {
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(false)
        fragmentManager?.popBackStack()
        return true
    }

    companion object {
        fun newInstance(roomId: String) = RoomDetailFragment().apply {
            // The id goes into the arguments so a fragment the system rebuilds can find its room
            // again. findFirst gives null when there is no match.
            arguments = bundleOf("roomId" to roomId)
            room = Realm.getDefaultInstance().where<Room>().equalTo("roomId", roomId).findFirst()
        }
    }
}
