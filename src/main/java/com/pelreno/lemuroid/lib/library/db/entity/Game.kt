package com.pelreno.lemuroid.lib.library.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * A game the engine can play. [fileName] is the file's name in the games directory and is unique;
 * [systemId] picks the core. Serializable so it can travel in the game screen's Intent.
 */
@Entity(tableName = "games", indices = [Index(value = ["fileName"], unique = true)])
data class Game(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val fileName: String,
    val fileUri: String,
    val title: String,
    val systemId: String,
    val lastIndexedAt: Long,
    val lastPlayedAt: Long? = null,
    val isFavorite: Boolean = false,
) : Serializable
