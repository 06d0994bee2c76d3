// The start command's entry point (see Device.kt): boots the app on the stand-in device, then saves a
// PNG of the screen under target/ and prints the texts shown on it.
package device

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
        val activity = Device.launch()
        val png = File("target/screen.png")
        Device.screenshot(png)
        println("Screen of ${activity.javaClass.simpleName} saved to ${png.path}; its texts:")
        Device.texts().forEach { println("  $it") }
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
