package com.pelreno.lemuroid.app.shared.settings

import android.app.Activity
import com.pelreno.lemuroid.lib.storage.DirectoriesManager

/** The settings actions of an activity. */
class SettingsInteractor(
    private val activity: Activity,
    private val directoriesManager: DirectoriesManager,
)
