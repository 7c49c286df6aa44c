/*
 * Keeps a private Context passed at construction and has no other members.
 */
package com.pelreno.lemuroid.metadata.libretrodb.db

import android.content.Context

class LibretroDBManager(private val context: Context)
