/*
 * Builds an information page from the Info records in Realm, sorted ascending by "sort", and shows
 * it in a WebView, then fills in images as they arrive. loadContent inserts each item's text into
 * the single-item template and wraps the result in the page template. It then substitutes the
 * title and background colour, stores the page in contentHtml and loads it. Each image URL starts
 * as an HTML comment placeholder; when Picasso delivers the bitmap it is inlined as a base64 PNG
 * and the page is reloaded. Pending Targets are kept in inProgressDownload so that a new load or
 * onDestroy can cancel them. onCreateView must set up the WebView and screen metrics before
 * calling loadContent.
 */
package com.soltavia.app.info

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.soltavia.congress.R
import com.soltavia.core.persistence.entity.info.Info
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import io.realm.Realm
import io.realm.Sort

import java.io.ByteArrayOutputStream
import java.io.IOException
import com.soltavia.global.Global
import com.soltavia.global.WebServerUtility

class InfoFragment : Fragment() {
    /**
     * Set in onCreateView; reloadWebView dereferences it with !!, so loading must not start before
     * that.
     */
    private var infoWebView: WebView? = null
    /**
     * The current page, with image placeholders; each finished image download edits it in place.
     */
    private var contentHtml: String? = null
    private var templateInfo: String? = null
    private var templateSingleInfo: String? = null
    /**
     * Targets whose download is still pending; each removes itself from this list when it loads or
     * fails.
     */
    private var inProgressDownload: ArrayList<Target>? = null

    private var fragmentWidth = 0
    private var density = 0f

    private fun loadContent() {
        // Records are rendered in ascending "sort" order.
        val info = Realm.getDefaultInstance().where(Info::class.java).sort("sort", Sort.ASCENDING).findAll()
        val downloadList = ArrayList<String>() // to be downloaded

        var content = ""
        // Old targets are cancelled first so that images from an earlier load cannot be written
        // into the new page.
        stopAndDestroyPendingDownloads()
        inProgressDownload = ArrayList()

        if (info.size > 0) {
            loadTemplatesInfo()
            for (item in info) {
                if (item.image?.isNotEmpty() == true) {
                    val imageUrl = Global.HTTP_SERVER + WebServerUtility.INFO_IMAGE_PATH + item.infoId + "/" + item.image
                    downloadList.add(imageUrl)
                    // Placeholder replaced by the image once it is downloaded
                    content += String.format("<!--%s-->", imageUrl)
                }

                if (item.text?.isNotEmpty() == true) {
                    content += templateSingleInfo!!.replace("{text}", item.text!!)
                }
            }
            content = templateInfo!!.replace("{body}", content)
            content = content.replace("{title}", requireActivity().getString(R.string.information))
        } else {
            // With no records, a fixed page is shown instead, but it still gets its {background}
            // substituted below.
            content = loadFileContent("html/no-info.html")
        }

        // Drops the alpha byte, so the colour can be written as six hex digits. For example,
        // 0xFF3F51B5 becomes 0x3F51B5, which is written as "#3f51b5".
        val bgColorInt = ContextCompat.getColor(requireActivity(), R.color.primary) and 0x00FFFFFF
        val bgColor = String.format("%06x", bgColorInt)
        contentHtml = content.replace("{background}", "#$bgColor")

        // The page is shown at once with its invisible placeholders, and images appear in later
        // reloads.
        reloadWebView()

        for (image in downloadList) {
            val target = object : Target {
                override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
                }

                override fun onBitmapFailed(e: Exception?, errorDrawable: Drawable?) {
                    inProgressDownload!!.remove(this)
                }

                override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {
                    val bs = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bs)
                    // Width in CSS pixels: with widthPixels 1080 and density 3 this is 360 - 60 =
                    // 300px, and adding 30px padding on each side fills the 360px screen.
                    val newImage = "<img src='data:image/png;base64," + Base64.encodeToString(bs.toByteArray(), Base64.DEFAULT) + "' style='width:" + ((fragmentWidth / density).toInt() - 60) + "px;" + "padding:30px 30px 0 30px" + "'>"
                    // Matches on the URL this target was created for, so each bitmap replaces only
                    // its own placeholder.
                    contentHtml = contentHtml!!.replace(String.format("<!--%s-->", image), newImage)
                    reloadWebView()
                    inProgressDownload!!.remove(this)
                }
            }

            inProgressDownload!!.add(target)
            Picasso.get().load(image).into(target)
        }
    }

    private fun loadTemplatesInfo() {
        templateInfo = loadFileContent("html/info.html")
        templateSingleInfo = loadFileContent("html/single-info.html")
    }

    private fun stopAndDestroyPendingDownloads() {
        // Stop and destroy all pending download operations
        if (inProgressDownload != null) {
            for (target in inProgressDownload!!) {
                Picasso.get().cancelRequest(target)
            }
            inProgressDownload!!.clear()
        }
    }

    private fun reloadWebView() {
        // The asset base URL lets relative references in the templates resolve against the bundled
        // html folder.
        infoWebView!!.loadDataWithBaseURL("file:///android_asset/html", contentHtml!!, "text/html", "utf-8", null)
    }

    /**
     * Returns an empty string if the asset cannot be opened or read.
     */
    private fun loadFileContent(file: String): String {
        val assetManager = requireActivity().assets

        try {
            val inputStream = assetManager.open(file)
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            return String(buffer, Charsets.UTF_8)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        return ""
    }

    /**
     * Returning true stops the WebView from navigating itself, so every link is opened by an
     * external app through ACTION_VIEW.
     */
    private fun handleUri(uri: Uri): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
        return true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fragmentView = inflater.inflate(R.layout.info_fragment, container, false)

        infoWebView = fragmentView.findViewById(R.id.info_web_view)

        infoWebView!!.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {}
            // This overload takes the URL as a string, and the one below takes a
            // WebResourceRequest; both hand off to handleUri.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return handleUri(Uri.parse(url))
            }

            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                return handleUri(request.url)
            }
        }

        infoWebView!!.settings.loadWithOverviewMode = true
        infoWebView!!.settings.loadsImagesAutomatically = true
        infoWebView!!.settings.useWideViewPort = false
        infoWebView!!.settings.javaScriptEnabled = true
        infoWebView!!.settings.setSupportZoom(false)
        infoWebView!!.settings.builtInZoomControls = true

        // Read before loadContent because onBitmapLoaded uses these values to size the images.
        density = requireActivity().resources.displayMetrics.density
        fragmentWidth = requireActivity().resources.displayMetrics.widthPixels

        loadContent()

        return fragmentView
    }

    override fun onDestroy() {
        // Cancels downloads still pending so their callbacks no longer edit or reload this
        // fragment's page.
        stopAndDestroyPendingDownloads()
        super.onDestroy()
    }

    companion object {
        fun newInstance(): InfoFragment {
            return InfoFragment()
        }
    }
}
