package com.pelreno.lemuroid.lib.saves

import kotlinx.serialization.Serializable

/** Save state data together with its metadata (disk index and version) */
class SaveState(
    val state: ByteArray,
    val metadata: Metadata,
) {
    /**
     * Metadata fields missing from serialized data decode to 0 through the defaults.
     */
    @Serializable
    data class Metadata(
        val diskIndex: Int = 0,
        val version: Int = 0,
    )
}
