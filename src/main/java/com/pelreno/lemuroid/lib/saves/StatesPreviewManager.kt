/*
 * Stores a private DirectoriesManager from its constructor and defines nothing more.
 */
package com.pelreno.lemuroid.lib.saves

import com.pelreno.lemuroid.lib.storage.DirectoriesManager

class StatesPreviewManager(private val directoriesManager: DirectoriesManager)
