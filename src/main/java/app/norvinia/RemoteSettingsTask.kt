/*
 * Timer task that fetches remote settings on each scheduled run.
 */
package app.norvinia

import java.util.TimerTask

class RemoteSettingsTask(private val settings: AppSettings) : TimerTask() {
    override fun run() {
        settings.getRemoteSettings()
    }
}
