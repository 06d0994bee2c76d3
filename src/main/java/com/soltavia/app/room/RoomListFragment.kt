/*
 * Shows every stored room, sorted by name, in a vertical list with dividers, and switches to an
 * empty view whenever the results are empty or invalid. The sorted Realm query is built lazily on
 * first use in onViewCreated and is shared by the adapter and the empty-view check. A change
 * listener on it keeps the empty view in step, and onDestroyView removes the listeners on it.
 * Pull-to-refresh starts a download and stops the spinner in its callback. Tapping a room opens
 * that room's detail screen in the container and adds it to the back stack.
 */
package com.soltavia.app.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.soltavia.app.room.adapter.RoomListAdapter
import com.soltavia.congress.R
import com.soltavia.core.network.WebService
import com.soltavia.core.persistence.entity.room.Room
import com.soltavia.core.recycleview.ViewHolderListener
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import kotlinx.android.synthetic.main.room_fragment.*

class RoomListFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener,
    ViewHolderListener {

    private var adapter: RoomListAdapter? = null

    // The query runs once, on first access, and the RealmResults stays live, so later writes to
    // rooms appear here without a new query; results are sorted ascending by the "name" field.
    private val rooms: RealmResults<Room> by lazy {
        Realm.getDefaultInstance().where(Room::class.java).findAll().sort(
            "name"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.room_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val decoration = DividerItemDecoration(list.context, DividerItemDecoration.VERTICAL)
        list.addItemDecoration(decoration)
        adapter = RoomListAdapter(rooms, this)
        list.adapter = adapter

        // This listener runs after each change to these results, so the empty view follows rooms
        // added or removed by a download.
        rooms.addChangeListener(RealmChangeListener {
            updateEmptyView()
        })
        // This first call is needed because the listener only fires on later changes.
        updateEmptyView()
        swipe_refresh.setOnRefreshListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The lazy results outlive the view, so the listener is removed here; otherwise a new view
        // would add a second listener, and the old one would touch views that no longer exist.
        rooms.removeAllChangeListeners()
    }

    override fun onRefresh() {
        context?.let {
            // The callback uses a safe call because the view may be gone by the time the download
            // finishes; a detached fragment has no context and skips the refresh.
            WebService(it).downloadData { _ ->
                swipe_refresh?.isRefreshing = false
            }
        }
    }

    override fun onRoomClicked(room: Room) {
        val fragment = RoomDetailFragment.newInstance(room.roomId)
        with(requireActivity().supportFragmentManager.beginTransaction()) {
            setCustomAnimations(
                R.anim.anim_slide_in_left, R.anim.anim_slide_out_left,
                R.anim.anim_slide_in_right, R.anim.anim_slide_out_right
            )
            replace(R.id.fragment_container, fragment)
            // Pressing back pops this entry and plays the reverse slide animations.
            addToBackStack(fragment::class.java.name)
            commit()
        }
    }

    private fun updateEmptyView() {
        // The isValid check comes first; invalid results are treated like an empty list.
        if(rooms.isValid && rooms.size > 0){
            list.visibility = View.VISIBLE
            empty.visibility = View.GONE
        }else{
            list.visibility = View.GONE
            empty.visibility = View.VISIBLE
        }
    }

    companion object {
        fun newInstance() = RoomListFragment()
    }
}
