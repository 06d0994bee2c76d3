/*
 * Shows the sponsors stored in the default Realm as a vertical list sorted by name, and swaps the
 * list for an empty view when there are none. One lazily built query result feeds both the adapter
 * and a change listener that re-checks the empty state. That listener is added in onViewCreated
 * and must be removed in onDestroyView. Pull-to-refresh asks WebService to download data and stops
 * the spinner in its callback. Tapping a row replaces the fragment container with a detail
 * fragment and adds it to the back stack.
 */
package com.soltavia.app.sponsor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.soltavia.app.sponsor.adapter.SponsorListAdapter
import com.soltavia.congress.R
import com.soltavia.core.network.WebService
import com.soltavia.core.persistence.entity.sponsor.Sponsor
import com.soltavia.core.recycleview.ViewHolderListener
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmResults
import kotlinx.android.synthetic.main.sponsor_fragment.view.*

class SponsorListFragment : Fragment(), ViewHolderListener, SwipeRefreshLayout.OnRefreshListener {

    private var adapter: SponsorListAdapter? = null

    // Built on first access and held by the fragment rather than the view, so a recreated view
    // reuses the same live results.
    private val sponsors: RealmResults<Sponsor> by lazy {
        Realm.getDefaultInstance().where(Sponsor::class.java).sort("name").findAll()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.sponsor_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().list.layoutManager = LinearLayoutManager(context, LinearLayout.VERTICAL, false)
        adapter = SponsorListAdapter(sponsors, this)
        requireView().list.adapter = adapter

        // This only toggles list versus empty view; the rows themselves are refreshed by the
        // adapter.
        sponsors.addChangeListener(RealmChangeListener<RealmResults<Sponsor>> {
            updateEmptyView()
        })

        // The listener reacts to later changes only, so the state of the results at this moment is
        // applied here once.
        updateEmptyView()

        requireView().swipe_refresh.setOnRefreshListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Needed because updateEmptyView calls requireView, which throws once the view is gone.
        sponsors.removeAllChangeListeners()
    }

    override fun onRefresh() {
        context?.let {
            WebService(it).downloadData {
                // Safe calls mean nothing happens if the view no longer exists when the download
                // finishes.
                view?.swipe_refresh?.isRefreshing = false
            }
        }
    }

    private fun updateEmptyView() {
        // isValid covers results whose Realm is no longer usable; with zero sponsors the list is
        // hidden and the empty view shown.
        if (sponsors.isValid && sponsors.size > 0) {
            requireView().list.visibility = View.VISIBLE
            requireView().empty.visibility = View.GONE
        } else {
            requireView().list.visibility = View.GONE
            requireView().empty.visibility = View.VISIBLE
        }
    }

    override fun onSponsorClicked(sponsor: Sponsor) {
        val fragment = SponsorDetailFragment.newInstance(sponsor.sponsorId)

        val transaction: FragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
        // The first two animations play when the detail fragment enters and this one leaves, and
        // the last two play when Back pops it.
        transaction.setCustomAnimations(R.anim.anim_slide_in_left, R.anim.anim_slide_out_left, R.anim.anim_slide_in_right, R.anim.anim_slide_out_right)
        transaction.replace(R.id.fragment_container, fragment)
        // Back returns to this list, and the entry is named after the detail fragment's class.
        transaction.addToBackStack(fragment.javaClass.name)
        transaction.commit()
    }

    companion object {

        fun newInstance(): SponsorListFragment {
            return SponsorListFragment()
        }

    }
}
