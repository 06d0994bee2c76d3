/*
 * Shows one sponsor as an HTML page in a WebView, built from an asset template, and fills in the
 * sponsor's logo once it has downloaded. newInstance and onCreateView look up the Sponsor by id in
 * the default Realm, and onViewCreated then calls loadContent and passes the id to
 * StatisticApi.sendSponsor. loadContent fills the template and shows it at once with a comment
 * where the logo goes. It then starts a Picasso download whose success callback swaps in the image
 * as a data URI and reloads the page. contentHtml and inProgressDownload carry that state between
 * the two steps, and link taps leave the WebView for an external activity.
 */
package com.soltavia.app.sponsor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.soltavia.congress.R
import com.soltavia.core.extension.pushBack
import com.soltavia.core.extension.showBackButton
import com.soltavia.core.interfaces.BackPressed
import com.soltavia.core.network.api.StatisticApi
import com.soltavia.core.persistence.entity.sponsor.Sponsor
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target

import androidx.core.os.bundleOf
import io.realm.Realm

import java.io.ByteArrayOutputStream
import java.io.IOException

import com.soltavia.global.Global
import com.soltavia.global.WebServerUtility

class SponsorDetailFragment : Fragment(), BackPressed
{
	// Picasso holds a Target only weakly, so this field keeps the pending logo request alive; it
	// is null whenever no download is running.
	private var inProgressDownload: Target? = null
	private var sponsor: Sponsor? = null
	// Holds the page currently shown: first the filled template with the logo comment, later the
	// same page with the embedded image.
	private var contentHtml: String? = null

	companion object
	{

		fun newInstance(sponsorId: String): SponsorDetailFragment
		{
			val fragment = SponsorDetailFragment()
			fragment.arguments = bundleOf("sponsorId" to sponsorId)
			// findFirst yields null when no sponsor has this id, and loadContent later asserts
			// that sponsor is non-null.
			fragment.sponsor = Realm.getDefaultInstance()
				.where(Sponsor::class.java)
				.equalTo("sponsorId", sponsorId)
				.findFirst()
			return fragment
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View?
	{
		// A fragment that the system builds again (after a rotation) has only its arguments to find
		// the sponsor by.
		if (sponsor == null) sponsor = newInstance(requireArguments().getString("sponsorId")!!).sponsor
		showBackButton()
		return inflater.inflate(R.layout.sponsor_detail_fragment, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?)
	{
		super.onViewCreated(view, savedInstanceState)
		loadContent()
		sponsor?.let {
			StatisticApi.sendSponsor(it.sponsorId)
		}
	}

	private fun loadContent()
	{
		// Load the HTML file
		val htmlTemplateString = loadFileContent("html/sponsor.html")
		// Cancels any earlier logo request so that its callback cannot write into the page being
		// built now.
		stopAndDestroyPendingDownload()
		val imageUrl =
			Global.HTTP_SERVER + WebServerUtility.IMAGE_SPONSOR_PATH + sponsor!!.sponsorId + "/" + sponsor!!.imageHash
		// Instead of directly specifying an URL, place a comment that can later be replaced with the logo
		val logoPlaceholder =
			String.format("<!--%s-->", imageUrl)
		// Determine colors
		val primaryColor = ContextCompat.getColor(
			requireContext(),
			R.color.primary
		) and 0x00FFFFFF
		// Remap colors to HEX
		val primaryColorHex = String.format("%06x", primaryColor)
		// Masking with 0x00FFFFFF drops the alpha byte, so %06x gives exactly six hex digits:
		// 0xFF3F51B5 becomes "#3f51b5", and 0xFF0000FF is zero-padded to "#0000ff". The sponsor
		// text must be non-null here.
		contentHtml = htmlTemplateString.replace("{background}", "#$primaryColorHex")
			.replace("{title}", getString(R.string.sponsor))
			.replace("{text}", sponsor!!.text!!)
			.replace("{image}", logoPlaceholder)
		// Both overloads route link taps to handleUri, so no link loads inside this WebView.
		requireView().findViewById<WebView>(R.id.web_view).webViewClient =
			object : WebViewClient()
			{
				override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean
				{
					return handleUri(Uri.parse(url))
				}

				override fun shouldOverrideUrlLoading(
					view: WebView,
					request: WebResourceRequest
				): Boolean
				{
					return handleUri(request.url)
				}

				override fun onPageFinished(view: WebView, url: String)
				{
				}
			}
		val webSettings = requireView().findViewById<WebView>(R.id.web_view).settings
		webSettings.loadWithOverviewMode = true
		webSettings.loadsImagesAutomatically = true
		webSettings.useWideViewPort = false
		webSettings.javaScriptEnabled = true
		webSettings.setSupportZoom(false)
		// Enable on screen controls
		webSettings.builtInZoomControls = true
		// Load HTML template without image
		reloadWebView()
		// Fetch the logo image in background
		inProgressDownload = object : Target
		{
			override fun onPrepareLoad(placeHolderDrawable: Drawable?)
			{
			}

			override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom)
			{
				val stream = ByteArrayOutputStream()
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
				val byteArray = stream.toByteArray()
				val base64image = Base64.encodeToString(byteArray, Base64.DEFAULT)
				// Place the image as data URI into the description text
				val metrics = resources.displayMetrics
				// On a 1080 px screen at density 2.625 this gives 411 dp, so the image is 351px
				// wide and, with its 30px side padding, totals 411px.
				val dpWidth = metrics.widthPixels / metrics.density
				val imageTag = "<img src='data:image/png;base64," + base64image + "'" + " style='" +
						"width:" + (dpWidth.toInt() - 60) + "px;" +
						"padding:30px 30px 0 30px" + "'" +
						">"
				// If the template holds no placeholder, replace changes nothing and the page
				// reloads unchanged.
				contentHtml = contentHtml!!.replace(logoPlaceholder, imageTag)
				// Reload HTML template
				reloadWebView()
				// Clearing the field once the load is done lets stopAndDestroyPendingDownload skip
				// cancelling a finished request.
				inProgressDownload = null
			}

			override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?)
			{
				inProgressDownload = null
			}
		}
		// The text-only page is already on screen, so this call only starts the download and the
		// Target callbacks do the rest.
		Picasso.get().load(imageUrl).into(inProgressDownload!!)
	}

	private fun reloadWebView()
	{
		// The asset base URL lets relative links and resources in the template resolve from the
		// app's html asset folder.
		requireView().findViewById<WebView>(R.id.web_view).loadDataWithBaseURL(
			"file:///android_asset/html",
			contentHtml!!,
			"text/html",
			"utf-8",
			null
		)
	}

	override fun onDestroyView()
	{
		super.onDestroyView()
		// Cancelling here keeps onBitmapLoaded from running after the view is gone, where
		// requireView in reloadWebView would throw.
		stopAndDestroyPendingDownload()
	}

	private fun stopAndDestroyPendingDownload()
	{
		if (null != inProgressDownload)
		{
			Picasso.get().cancelRequest(inProgressDownload!!)
			inProgressDownload = null
		}
	}

	private fun loadFileContent(file: String): String
	{
		var content: String? = null
		try
		{
			// The stream's available() count sizes the buffer for a single read; on an IOException
			// the trace is printed and an empty string is returned instead.
			val inputStream = requireActivity().assets.open(file)
			val size = inputStream.available()
			val buffer = ByteArray(size)
			inputStream.read(buffer)
			inputStream.close()
			content = String(buffer, Charsets.UTF_8)
		}
		catch (ex: IOException)
		{
			ex.printStackTrace()
		}

		return content ?: ""
	}

	private fun handleUri(uri: Uri): Boolean
	{
		// Hands the URI to whichever activity handles ACTION_VIEW, and returning true tells the
		// WebView not to load it itself.
		startActivity(Intent(Intent.ACTION_VIEW, uri))
		return true
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater)
	{
		super.onCreateOptionsMenu(menu, inflater)
		// Clearing after super removes every item already in the menu, so this screen shows no
		// option entries.
		menu.clear()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean
	{
		return when (item.itemId)
		{
			// This is the up arrow in the action bar.
			android.R.id.home ->
			{
				pushBack()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	override fun onBackPressed(): Boolean
	{
		val activity = activity as AppCompatActivity
		val actionBar = activity.supportActionBar
		// Hides the up arrow in the action bar before popping the back stack.
		actionBar?.setDisplayHomeAsUpEnabled(false)
		fragmentManager?.popBackStack()
		return true
	}
}
