// The start command's entry point (see Device.kt): starts the stand-in back-end server
// (backend/BackEndServer.kt) on 127.0.0.1, points the app's Global.HTTP_SERVER at it, boots the app on
// the stand-in device, then saves a PNG of the screen under target/ and prints the texts shown on it.
package device

import backend.BackEndServer
import com.soltavia.global.Global
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File
import kotlin.system.exitProcess

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launcher {

    @Test
    fun boot() {
        val server = BackEndServer()
        server.start()
        Global.HTTP_SERVER = server.url
        try {
            val activity = Device.launch()
            val png = File("target/screen.png")
            Device.screenshot(png)
            println("Screen of ${activity.javaClass.simpleName} saved to ${png.path}; its texts:")
            Device.texts().forEach { println("  $it") }
        } finally {
            server.stop()
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val result = JUnitCore.runClasses(Launcher::class.java)
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
