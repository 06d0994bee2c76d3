package com.soltavia.app.session.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.PagerTabStrip
import androidx.viewpager.widget.ViewPager
import com.soltavia.congress.R
import com.soltavia.core.classes.TitleTextView
import com.soltavia.core.network.WebService
import com.soltavia.core.persistence.entity.session.SessionDate
import com.soltavia.global.JKDateFormatter
import io.realm.Realm
import io.realm.RealmResults
import io.realm.Sort

class SessionHomeFragment : Fragment(), SwipeRefreshLayout.OnRefreshListener {
    /**
     * The [androidx.viewpager.widget.PagerAdapter] that will provide
     * fragments for each of the sections. We use a
     * [FragmentPagerAdapter] derivative, which will keep every
     * loaded fragment in memory. If this becomes too memory intensive, it
     * may be best to switch to a
     * [androidx.fragment.app.FragmentStatePagerAdapter].
     */
    private var mSectionsPagerAdapter: SectionsPagerAdapter? = null

    /**
     * Created on first use and sorted by date ascending, so page 0 is the earliest session date.
     * RealmResults stay live, so later downloads show up without querying again.
     */
    private val sessionDates: RealmResults<SessionDate> by lazy {
        val realm = Realm.getDefaultInstance()
        realm.where(SessionDate::class.java)
                .findAll()
                .sort("date", Sort.ASCENDING)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.home_session_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Create the adapter that will return a fragment for each session date.
        mSectionsPagerAdapter = SectionsPagerAdapter(childFragmentManager)

        // Set up the ViewPager with the sections adapter.
        val viewPager = view.findViewById<ViewPager>(R.id.pager)

        val strip = view.findViewById<PagerTabStrip>(R.id.pager_title_strip)
        // Only the TextViews the strip already holds get the title typeface.
        for (i in 0 until strip.childCount) {
            val nextChild = strip.getChildAt(i)
            if (nextChild is TextView) {
                nextChild.typeface = TitleTextView.getTypefaceForTitle(requireActivity())
            }
        }
        viewPager.adapter = mSectionsPagerAdapter
        mSectionsPagerAdapter!!.notifyDataSetChanged()

        // Pages come straight from the live query, so every Realm change must re-notify the
        // adapter, or the pager's count and titles fall out of step with sessionDates.
        sessionDates.addChangeListener { _, _ ->
            mSectionsPagerAdapter?.notifyDataSetChanged()
            updateEmptyView()
        }

        updateEmptyView()

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drop the listener with the view, because updateEmptyView calls requireView(), which
        // throws once the view is gone.
        sessionDates.removeAllChangeListeners()
    }

    override fun onRefresh() {
        val context = context ?: return
        // Downloads only when nothing is stored. Swipe-to-refresh is enabled only in the empty
        // state, so a refresh never re-fetches existing dates.
        if (!sessionDates.isValid || sessionDates.size == 0) {
            WebService(context).downloadData { _ -> view?.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = false }
        }
    }

    private fun updateEmptyView() {
        // isValid is checked first, since invalid results cannot be read for their size.
        if (sessionDates.isValid && sessionDates.size > 0) {
            requireView().findViewById<ViewPager>(R.id.pager).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(android.R.id.empty).visibility = View.GONE
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isEnabled = false
        } else {
            requireView().findViewById<ViewPager>(R.id.pager).visibility = View.GONE
            requireView().findViewById<LinearLayout>(android.R.id.empty).visibility = View.VISIBLE
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isEnabled = true
        }
    }

    /**
     * A [FragmentPagerAdapter] that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    private inner class SectionsPagerAdapter(private val mFragmentManager: FragmentManager) : FragmentPagerAdapter(mFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * getItem is called to instantiate the fragment for the given page.
         * Return a SessionListFragment for the session date at that position.
         */
        override fun getItem(position: Int): Fragment {
            // Page positions are indexes into sessionDates, so getCount and getItem must read the
            // same sorted results.
            return SessionListFragment.newInstance(sessionDates[position]!!.sessionDateId)
        }

        override fun getCount(): Int {
            return sessionDates.size
        }


        override fun getPageTitle(position: Int): CharSequence? {
            // Titles are upper-cased day-and-date labels of each session date.
            return JKDateFormatter.displayWithDay(sessionDates[position]!!.date).toUpperCase()
        }
    }

    companion object {

        fun newInstance(): SessionHomeFragment {
            return SessionHomeFragment()
        }
    }
}
