/*
 * Exposes the SavesManager and StatesManager it is built with as public properties.
 */
package com.pelreno.lemuroid.lib.saves

class SavesCoherencyEngine(val savesManager: SavesManager, val statesManager: StatesManager)
