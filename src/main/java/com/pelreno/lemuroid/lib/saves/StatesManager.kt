/*
 * Wraps a private DirectoriesManager supplied through the constructor; no other members.
 */
package com.pelreno.lemuroid.lib.saves

import com.pelreno.lemuroid.lib.storage.DirectoriesManager

class StatesManager(private val directoriesManager: DirectoriesManager)
