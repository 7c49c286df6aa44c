/*
 * Pairs a language code with a download URL; both are vals left empty unless a deserializer writes
 * the fields.
 */
package com.pelreno.lemuroid.app.norvinia.models

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.google.gson.annotations.SerializedName

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
class DownloadOptions
{
    @SerializedName("lang")
    val lang: String = "";

    @SerializedName("download")
    val downloadUrl: String = "";
}
