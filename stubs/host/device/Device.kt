// Stand-in for the phone that runs the app, under Robolectric: it creates the manifest's content
// providers as a device does when the app's process starts, launches the app from its launcher
// activity, starts each activity the app hands on to (the one below pauses and stops, and resumes when
// the one above finishes), lets the main looper run the app's work (Retrofit's callbacks included, as
// on a phone), has a calendar (CalendarProvider), grants permission requests as the user does, and
// reads back what is on the screen (a PNG of it and its texts). Its network reaches this machine only.
package device

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.provider.CalendarContract
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.soltavia.activity.LaunchActivity
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import okhttp3.Dns
import okhttp3.OkHttpClient
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.InetAddress
import java.net.UnknownHostException
import java.time.Duration

object Device {

    /** The running activities, the one on top last. */
    private val controllers = ArrayList<ActivityController<Activity>>()
    private val activities: List<Activity> get() = controllers.map { it.get() }

    /** Every intent the app started an activity with, the latest last (other apps' included). */
    val started = ArrayList<Intent>()

    /** Creates the manifest's providers, launches LaunchActivity and follows the activities it starts. */
    fun launch(intent: Intent = Intent(Intent.ACTION_MAIN)): Activity {
        // the phone's VM names itself so; libraries read it to act as on Android (Retrofit then
        // delivers its callbacks on the main thread)
        System.setProperty("java.vm.name", "Dalvik")
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        info.providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        // the image loader of the new process, on this device's network
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        Picasso.setSingletonInstance(Picasso.Builder(app).downloader(OkHttp3Downloader(OkHttpClient.Builder().dns(network).build())).build())
        CalendarProvider.events.clear()
        Robolectric.setupContentProvider(CalendarProvider::class.java, CalendarContract.AUTHORITY)
        controllers.clear()
        started.clear()
        @Suppress("UNCHECKED_CAST")
        controllers.add(Robolectric.buildActivity(LaunchActivity::class.java, intent).setup() as ActivityController<Activity>)
        settle()
        return top()
    }

    /**
     * Runs the main looper while background work (downloads, async writes) finishes, for [millis] or
     * until [done]; starts the activities the app started meanwhile.
     */
    fun settle(millis: Long = 1500, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + millis
        do {
            // the main looper's clock goes with the wall clock, so frames are drawn and delays pass
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            followStartedActivities()
            closeFinishedActivities()
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The user's pull on the list shown on the top activity (or on [layout]): the spinner starts and
     * its listener runs; the user may do [meanwhile] (leave the list) before the download ends.
     */
    fun pullToRefresh(millis: Long = 5000, layout: SwipeRefreshLayout = find(SwipeRefreshLayout::class.java)!!, meanwhile: () -> Unit = {}) {
        layout.isRefreshing = true
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        meanwhile()
        settle(millis) { !layout.isRefreshing }
    }

    /** The device's name lookup: names of other hosts (a map service) are not found, as when offline. */
    private val network = Dns { host ->
        if (host != "localhost" && !host.matches(Regex("127(\\.[0-9]+){3}"))) throw UnknownHostException("$host is not on this machine")
        InetAddress.getAllByName(host).toList()
    }

    /** The user's tap on the text shown on screen: the nearest clickable view holding it is clicked. */
    fun tap(text: String) {
        val views = ArrayList<View>()
        fun walk(view: View) {
            if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
            if (view is TextView && view.text.toString() == text) views.add(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        windows().forEach { walk(it) }
        var view: View? = views.lastOrNull() ?: throw AssertionError("\"$text\" is not on the screen: ${texts()}")
        while (view != null && !view.isClickable) view = view.parent as? View
        view!!.performClick()
        settle()
    }

    /** The user's tap on a row of the list on the screen (scrolled to), counted from the top of the list. */
    fun tapRow(position: Int) {
        val list = find(RecyclerView::class.java) ?: return tapListViewRow(position)
        list.scrollToPosition(position)
        settle(100)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
    }

    private fun tapListViewRow(position: Int) {
        val list = find(ListView::class.java)!!
        list.setSelection(position)
        settle(100)
        list.performItemClick(list.getChildAt(position - list.firstVisiblePosition), position, list.getItemIdAtPosition(position))
        settle()
    }

    /** The user's "Allow" on the permission request on screen: every permission it asks is granted. */
    fun grantPermissionRequest() {
        val request = shadowOf(top()).lastRequestedPermission ?: throw AssertionError("no permission was asked for")
        val permissions = request.requestedPermissions
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*permissions)
        top().onRequestPermissionsResult(request.requestCode, permissions,
            IntArray(permissions.size) { PackageManager.PERMISSION_GRANTED })
        settle()
    }

    /**
     * The first shown view of a class under [root]; a view laid out off the screen (a pager's other
     * pages) is passed over.
     */
    fun <T : View> find(clazz: Class<T>, root: View = top().window.decorView): T? {
        if (!root.isShown || root.width > 0 && root.height > 0 && !root.getGlobalVisibleRect(Rect())) return null
        if (clazz.isInstance(root)) return clazz.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(clazz, root.getChildAt(i))?.let { return it }
        return null
    }

    /** The user's back key on the top activity. */
    fun back() {
        top().onBackPressed()
        settle(500)
    }

    /** The user leaves the app and comes back to it: the top activity stops, then starts and resumes. */
    fun leaveAndReturn() {
        controllers.last().pause().stop()
        controllers.last().restart().resume()
        settle(500)
    }

    /** The user turns the phone: the top activity is destroyed and built again from its saved state. */
    fun rotate() {
        controllers.last().recreate()
        settle(500)
    }

    /** The activity on top that is not finishing. */
    fun top(): Activity = activities.last { !it.isFinishing }

    private fun followStartedActivities() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent = app.nextStartedActivity ?: return
            started.add(intent)
            // an activity of another app (a browser, a map, a calendar) is not this device's to run
            val name = intent.component?.className ?: continue
            @Suppress("UNCHECKED_CAST")
            val clazz = Class.forName(name) as Class<Activity>
            val below = controllers.lastOrNull()
            below?.pause()
            controllers.add(Robolectric.buildActivity(clazz, intent).setup())
            below?.stop()
        }
    }

    /** Destroys the activities that finished; the one then on top resumes if it was covered. */
    private fun closeFinishedActivities() {
        val finished = controllers.filter { it.get().isFinishing }
        if (finished.isEmpty()) return
        val topFinished = finished.last() === controllers.last()
        finished.forEach {
            if (it === controllers.last()) it.pause().stop()
            it.destroy()
            controllers.remove(it)
        }
        if (topFinished && controllers.isNotEmpty()) controllers.last().restart().resume()
    }

    /** The windows on the screen, bottom to top: the top activity's, then the dialogs shown over it. */
    fun windows(): List<View> =
        listOf(top().window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

    /** The texts of the text views that are on the screen, window by window, top to bottom. */
    fun texts(roots: List<View> = windows()): List<String> {
        val texts = ArrayList<String>()
        fun walk(view: View) {
            if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
            if (view is TextView && view.text.isNotBlank()) texts.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        roots.forEach { walk(it) }
        return texts
    }

    /** Draws the windows on the screen into a PNG file, the dialogs centred over the activity. */
    fun screenshot(file: File) {
        val views = windows()
        val bitmap = Bitmap.createBitmap(views[0].width.coerceAtLeast(1), views[0].height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        views.forEach { view ->
            canvas.save()
            canvas.translate((bitmap.width - view.width) / 2f, (bitmap.height - view.height) / 2f)
            view.draw(canvas)
            canvas.restore()
        }
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
