package com.soltavia.app.session.list

import android.widget.TextView
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.PagerTabStrip
import com.soltavia.congress.R
import com.soltavia.core.classes.TitleTextView
import com.soltavia.core.network.WebService
import com.soltavia.global.JKDateFormatter
import io.realm.RealmResults

class SessionHomeFragment : androidx.fragment.app.Fragment(), androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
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
    private val sessionDates: RealmResults<com.soltavia.core.persistence.entity.session.SessionDate> by lazy {
        val realm = io.realm.Realm.getDefaultInstance()
        realm.where(com.soltavia.core.persistence.entity.session.SessionDate::class.java)
                .findAll()
                .sort("date", io.realm.Sort.ASCENDING)
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: android.os.Bundle?): android.view.View? {
        return inflater.inflate(R.layout.home_session_fragment, container, false)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Create the adapter that will return a fragment for each session date.
        mSectionsPagerAdapter = SectionsPagerAdapter(childFragmentManager)

        // Set up the ViewPager with the sections adapter.
        val mViewPager = view.findViewById<androidx.viewpager.widget.ViewPager>(com.soltavia.congress.R.id.pager)

        val strip = view.findViewById<PagerTabStrip>(R.id.pager_title_strip)
        // Only the TextViews the strip already holds get the title typeface.
        for (i in 0 until strip.childCount) {
            val nextChild = strip.getChildAt(i)
            if (nextChild is TextView) {
                nextChild.typeface = TitleTextView.getTypefaceForTitle(requireActivity())
            }
        }
        mViewPager.adapter = mSectionsPagerAdapter
        mSectionsPagerAdapter!!.notifyDataSetChanged()

        // Pages come straight from the live query, so every Realm change must re-notify the
        // adapter, or the pager's count and titles fall out of step with sessionDates.
        sessionDates.addChangeListener { _, _ ->
            mSectionsPagerAdapter?.notifyDataSetChanged()
            updateEmptyView()
        }

        updateEmptyView()

        requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener(this)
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
            val ws = WebService(context)

            ws.downloadData { _ -> view?.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = false }
        }
    }

    private fun updateEmptyView() {
        // isValid is checked first, since invalid results cannot be read for their size.
        if (sessionDates.isValid && sessionDates.size > 0) {
            requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager).visibility = android.view.View.VISIBLE
            requireView().findViewById<android.widget.LinearLayout>(android.R.id.empty).visibility = android.view.View.GONE
            requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_refresh).isEnabled = false
        } else {
            requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.pager).visibility = android.view.View.GONE
            requireView().findViewById<android.widget.LinearLayout>(android.R.id.empty).visibility = android.view.View.VISIBLE
            requireView().findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.swipe_refresh).isEnabled = true
        }
    }

    /**
     * A [FragmentPagerAdapter] that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    private inner class SectionsPagerAdapter(private val mFragmentManager: androidx.fragment.app.FragmentManager) : androidx.fragment.app.FragmentPagerAdapter(mFragmentManager, androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * getItem is called to instantiate the fragment for the given page.
         * Return a SessionListFragment for the session date at that position.
         */
        override fun getItem(position: Int): androidx.fragment.app.Fragment {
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
