/*
 * Shows a poster's PDF in a fragment, downloading it first into the app's files directory when no
 * file with the poster's filename exists there. The poster row is read from Realm by id in
 * newInstance, and read again in onCreateView when the fragment was rebuilt from its arguments.
 * onViewCreated either shows the stored file or starts a download, then passes the poster id to
 * StatisticApi.sendPoster. When a download ends, showPdf runs only if the download completed and
 * the view still exists. The fragment is also the viewer's page, load and error listener, and the
 * back handler clears the up arrow before popping the back stack.
 */
package com.soltavia.app.poster.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener
import com.liulishuo.okdownload.DownloadContext
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.kotlin.listener.createListener
import com.soltavia.congress.R
import com.soltavia.core.extension.hideHud
import com.soltavia.core.extension.showBackButton
import com.soltavia.core.extension.showHud
import com.soltavia.core.interfaces.BackPressed
import com.soltavia.core.network.api.StatisticApi
import com.soltavia.core.persistence.entity.poster.Poster
import androidx.core.os.bundleOf
import io.realm.Realm
import java.io.File
import com.soltavia.global.Global
import com.soltavia.global.WebServerUtility

class PosterPDFFragment : Fragment(), OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener, BackPressed {
    /**
     * The three viewer callbacks are registered in showPdf, and their arguments are not used.
     */
    override fun loadComplete(nbPages: Int) {

    }

    override fun onPageChanged(page: Int, pageCount: Int) {

    }

    override fun onPageError(page: Int, t: Throwable?) {

    }

    companion object {
        fun newInstance(posterId: String): PosterPDFFragment {
            val instance = PosterPDFFragment()
            // The poster is looked up by posterId, here or, when the system builds the fragment
            // again, from the arguments. findFirst gives null when no row matches.
            instance.arguments = bundleOf("posterId" to posterId)
            // The query matches the posterId field exactly.
            instance.poster = Realm.getDefaultInstance().where(Poster::class.java).equalTo("posterId", posterId).findFirst()
            return instance
        }
    }

    /**
     * This is null until newInstance or onCreateView sets it, and stays null when no row has the
     * id. Later methods use !! only after onViewCreated has checked it.
     */
    private var poster: Poster? = null
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View? {
        // After the system rebuilds the fragment, this field is empty but the arguments remain, so
        // newInstance is called only for its lookup and the extra instance is dropped. A missing
        // posterId argument throws here.
        if (poster == null) poster = newInstance(requireArguments().getString("posterId")!!).poster
        showBackButton()
        return inflater.inflate(R.layout.poster_pdf_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no poster for the id there is nothing to show.
        poster ?: return
        if (File(requireActivity().filesDir, poster!!.filename).exists()) {
            showPdf()
        } else {
            downloadPdf()
        }
        if (poster != null) {
            // This is sent on every view creation, whether the file was stored or is still
            // downloading.
            StatisticApi.sendPoster(poster!!.posterId)
        }


    }

    private fun downloadPdf() {
        val hud = showHud()
        // The parent path is the same files directory that showPdf and the existence check read
        // from.
        val builder = DownloadContext.QueueSet()
                .setParentPathFile(requireActivity().filesDir)
                .commit()
        // The URL joins the server address, the PDF path and the poster id with nothing added
        // between them. Saving under the poster's filename lets the existence check find the file
        // next time.
        builder.bind(DownloadTask.Builder(Global.HTTP_SERVER + WebServerUtility.PDF_PATH + poster!!.posterId, requireActivity().filesDir)
                .setFilename(poster!!.filename))
        builder.build()
                .start(createListener({
                    // Every callback except the last only prints its stage name.
                    println("taskStart")
                }, { _, _ ->
                    println("connectTrialStart")
                }, { _, _, _ ->
                    println("connectTrialEnd")
                }, { _, _, _ ->
                    println("downloadFromBeginning")
                }, { _, _ ->
                    println("downloadFromBreakpoint")
                }, { _, _, _ ->
                    println("connectStart")
                }, { _, _, _, _ ->
                    println("connectEnd")
                }, { _, _, _ ->
                    println("fetchStart")
                }, { _, _, _ ->
                    println("fetchProgress")
                }, { _, _, _ ->
                    println("fetchEnd")
                }, { _, cause, e ->
                    println("taskEnd")
                    println(cause)
                    println(e)
                    // Only a completed download opens the viewer, if the user is still on the
                    // screen. On any other cause the hud is still hidden and the page stays empty.
                    if (cause == EndCause.COMPLETED) {
                        // view is null once the fragment's view is destroyed, so a download
                        // finishing after the user left stays on disk but is not shown.
                        if (view != null) showPdf()
                    } else {
                        println("we have an error")
                    }
                    // The hud shown at the start is hidden whatever the end cause.
                    hideHud(hud)
                }), false)
    }

    fun showPdf(){
        // This must run only while the view exists, because view!! throws otherwise.
        view!!.findViewById<PDFView>(R.id.pdfView)
            .fromFile(File(requireActivity().filesDir, poster!!.filename))
            .onPageChange(this)
            .enableAnnotationRendering(true)
            .onLoad(this)
            .spacing(10)
            .onPageError(this)
            .load()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // This removes every item already in the menu when this fragment's menu is built.
        menu.clear()
    }

    override fun onBackPressed(): Boolean {
        // The cast throws if the host activity is not an AppCompatActivity.
        val actionBar = (activity as AppCompatActivity).supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(false)
        fragmentManager?.popBackStack()
        return true
    }
}
