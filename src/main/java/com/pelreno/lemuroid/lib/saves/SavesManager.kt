/*
 * Keeps a private DirectoriesManager passed in at construction; nothing else.
 */
package com.pelreno.lemuroid.lib.saves

import com.pelreno.lemuroid.lib.storage.DirectoriesManager

class SavesManager(private val directoriesManager: DirectoriesManager)
