/*
 * A timer task that calls getRemoteSettings on the given AppSettings each time the timer runs it.
 */
package app.norvinia

import java.util.TimerTask

class RemoteSettingsRetryTask(private val settings: AppSettings) : TimerTask() {
    override fun run() {
        settings.getRemoteSettings()
    }
}
