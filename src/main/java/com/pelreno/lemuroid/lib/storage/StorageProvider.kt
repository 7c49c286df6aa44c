package com.pelreno.lemuroid.lib.storage

/** A source the library indexes games from. */
class StorageProvider(val id: String)
