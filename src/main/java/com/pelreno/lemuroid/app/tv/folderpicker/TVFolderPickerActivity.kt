/*
 * A RetrogradeActivity subclass with no members of its own.
 */
package com.pelreno.lemuroid.app.tv.folderpicker

import com.pelreno.lemuroid.lib.android.RetrogradeActivity

class TVFolderPickerActivity : RetrogradeActivity()
