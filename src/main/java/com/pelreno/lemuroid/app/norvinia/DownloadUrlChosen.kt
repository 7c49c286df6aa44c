package com.pelreno.lemuroid.app.norvinia

import kotlin.jvm.internal.Ref

private class DownloadUrlChosen(
    private val gameDownloadUrl: Ref.ObjectRef<String>,
    private val activity: GameActivity,
) : (String) -> Unit {
    /**
     * Stores the URL in the shared Ref and sets downloadChosen before the dialog is shown.
     */
    override fun invoke(downloadUrl: String) {
        gameDownloadUrl.element = downloadUrl
        activity.downloadChosen = true
        activity.showDownloadDialog()
    }
}
