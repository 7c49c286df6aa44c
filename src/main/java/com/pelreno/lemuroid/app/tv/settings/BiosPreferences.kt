/*
 * Keeps a private BiosManager passed in at construction and has no other members.
 */
package com.pelreno.lemuroid.app.tv.settings

import com.pelreno.lemuroid.lib.bios.BiosManager

class BiosPreferences(private val biosManager: BiosManager)
