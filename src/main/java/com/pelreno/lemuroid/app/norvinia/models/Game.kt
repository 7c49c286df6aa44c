/*
 * Models one game record read from JSON, with serialized names for Gson and field access for
 * Jackson. Many serialized fields are read-only vals or have private setters. categories holds
 * integer ids, and downloadOptions holds per-language download URLs. flag and gameLangName are
 * worked out from gameLang on each read, mapping en, es and pt and falling back to English for any
 * other code.
 */
package com.pelreno.lemuroid.app.norvinia.models

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.google.gson.annotations.SerializedName
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.norvinia.MainActivityNorvinia

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
class Game
{
    @SerializedName("id")
    var id: Int = 0
        private set;

    // Has no serialized name, so Gson maps it under its own field name isAds.
    var isAds: Boolean = false;

    @SerializedName("rating")
    var rating: Double = 0.0
        private set;

    @SerializedName("views")
    var views: Int = 0
        private set;

    @SerializedName("date")
    val date: String = "";

    @SerializedName("update_date")
    val updateDate: String = "";

    @SerializedName("categories")
    var categories: MutableList<Int> = mutableListOf();

    @SerializedName("title")
    val title: String = "";

    @SerializedName("description")
    val description: String = "";

    @SerializedName("download_url")
    val downloadUrl: String = "";

    @SerializedName("logo")
    val logo: String = "";

    @SerializedName("prints")
    val prints: MutableList<String> = mutableListOf();

    @SerializedName("size")
    val size: String = "";

    @SerializedName("year")
    val year: Int = 2000;

    @SerializedName("game_lang")
    var gameLang: String = "en";
    var flag: Int = R.drawable.eng
        get()
        {
           // For example, gameLang "pt" gives R.drawable.pt, while "fr" or an empty string falls
           // back to R.drawable.eng.
           return when(gameLang)
           {
                "en" -> R.drawable.eng;
                "es" -> R.drawable.es;
                "pt" -> R.drawable.pt;
                else -> R.drawable.eng
            }
        }
        set(value)
        {
            field = value;
        }

    // The initializer calls getString on MainActivityNorvinia.mainActivity, so every Game
    // construction reads that activity.
    var gameLangName: String = MainActivityNorvinia.mainActivity.getString(R.string.english)
        get()
        {
            // Each read resolves the string resource through the main activity, so the name
            // follows the current gameLang; unknown codes give the English name.
            return when(gameLang)
            {
                "en" -> MainActivityNorvinia.mainActivity.getString(R.string.english);
                "es" -> MainActivityNorvinia.mainActivity.getString(R.string.spanish);
                "pt" -> MainActivityNorvinia.mainActivity.getString(R.string.portuguese);
                else -> MainActivityNorvinia.mainActivity.getString(R.string.english)
            }
        }
        set(value)
        {
            field = value;
        }

    @SerializedName("download_options")
    var downloadOptions: MutableList<DownloadOptions> = mutableListOf();

    @SerializedName("video")
    var video: String = "";

    var gameJson: String = "";
}
