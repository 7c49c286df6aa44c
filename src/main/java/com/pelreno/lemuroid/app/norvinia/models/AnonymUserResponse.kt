/*
 * Holds the success flag, name and id from an anonymous user reply, mapped by Gson names or by
 * Jackson field access.
 */
package com.pelreno.lemuroid.app.norvinia.models

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.google.gson.annotations.SerializedName

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
class AnonymUserResponse
{
    @SerializedName("success")
    var success: Boolean = false;

    @SerializedName("name")
    var name: String = "";

    @SerializedName("id")
    var id: String = "";
}
