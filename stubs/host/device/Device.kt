// Stand-in for the phone that runs the app, under Robolectric: it creates the manifest's content
// providers as a device does when the app's process starts, launches the app from its launcher
// activity, starts each activity the app hands on to, lets the main looper run the app's work (Retrofit's
// callbacks included, as on a phone), has a calendar (CalendarProvider), grants permission requests as
// the user does, and reads back what is on the screen (a PNG of it and its texts).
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
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.soltavia.activity.LaunchActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

object Device {

    /** Activities started so far, the one on top last. */
    val activities = ArrayList<Activity>()

    /** Every intent the app started an activity with, the latest last (other apps' included). */
    val started = ArrayList<Intent>()

    /** Creates the manifest's providers, launches LaunchActivity and follows the activities it starts. */
    fun launch(intent: Intent = Intent(Intent.ACTION_MAIN)): Activity {
        dalvikForRetrofit()
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        info.providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        CalendarProvider.events.clear()
        Robolectric.setupContentProvider(CalendarProvider::class.java, CalendarContract.AUTHORITY)
        activities.clear()
        started.clear()
        activities.add(Robolectric.buildActivity(LaunchActivity::class.java, intent).setup().get())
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
            Thread.sleep(20)
        } while (!done() && System.currentTimeMillis() < end)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The user's pull on the list shown on the top activity: the spinner starts and its listener runs. */
    fun pullToRefresh(millis: Long = 5000) {
        val layout = find(top().window.decorView, SwipeRefreshLayout::class.java)!!
        layout.isRefreshing = true
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        settle(millis) { !layout.isRefreshing }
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
        val list = find(top().window.decorView, RecyclerView::class.java)!!
        list.scrollToPosition(position)
        settle(100)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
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

    /** The first shown view of a class under [root]. */
    fun <T : View> find(root: View, clazz: Class<T>): T? {
        if (!root.isShown) return null
        if (clazz.isInstance(root)) return clazz.cast(root)
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), clazz)?.let { return it }
        return null
    }

    /** The activity on top that is not finishing. */
    fun top(): Activity = activities.last { !it.isFinishing }

    /**
     * Retrofit hands its callbacks to the main thread only on a VM that calls itself Dalvik, as a
     * phone's does; its platform is chosen once, when its class is first used, so it is chosen here.
     */
    private fun dalvikForRetrofit() {
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("retrofit2.Platform", true, Device::class.java.classLoader)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
    }

    private fun followStartedActivities() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            val intent = app.nextStartedActivity ?: return
            started.add(intent)
            // an activity of another app (a browser, a map, a calendar) is not this device's to run
            val name = intent.component?.className ?: continue
            @Suppress("UNCHECKED_CAST")
            val clazz = Class.forName(name) as Class<Activity>
            activities.add(Robolectric.buildActivity(clazz, intent).setup().get())
        }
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
