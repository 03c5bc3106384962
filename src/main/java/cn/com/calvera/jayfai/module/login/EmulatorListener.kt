/*
 * Receives emulator-detection callbacks and writes each reported message to the app log.
 */
package cn.com.calvera.jayfai.module.login

import cn.com.calvera.android.kindframe.file.Logger
import com.lahm.library.EmulatorCheckCallback

internal object EmulatorListener : EmulatorCheckCallback {

    override fun findEmulator(msg: String?) {
        Logger.log("findEmulator: $msg")
    }
}
