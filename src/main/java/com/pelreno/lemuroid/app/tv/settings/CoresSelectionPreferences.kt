/*
 * An empty class with no constructor arguments, injected into TVSettingsFragment.
 */
package com.pelreno.lemuroid.app.tv.settings

class CoresSelectionPreferences
