/*
 * Holds an application context, a lazily opened RetrogradeDatabase and a Retrofit instance, all
 * passed in at construction.
 */
package com.pelreno.lemuroid.app.tv.channel

import android.content.Context
import com.pelreno.lemuroid.lib.library.db.RetrogradeDatabase
import dagger.Lazy
import retrofit2.Retrofit

class ChannelHandler(
    private val appContext: Context,
    private val retrogradeDatabase: Lazy<RetrogradeDatabase>,
    private val retrofit: Retrofit,
)
