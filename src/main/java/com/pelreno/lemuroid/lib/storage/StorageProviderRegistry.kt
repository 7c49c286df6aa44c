/*
 * Exposes the set of StorageProvider sources it is given; the Context is only a constructor
 * parameter and is not stored.
 */
package com.pelreno.lemuroid.lib.storage

import android.content.Context

class StorageProviderRegistry(context: Context, val providers: Set<StorageProvider>)
