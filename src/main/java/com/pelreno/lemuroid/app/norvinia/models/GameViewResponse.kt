/*
 * Reads a status flag from a JSON reply. Outside code can only read it.
 */
package com.pelreno.lemuroid.app.norvinia.models

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.google.gson.annotations.SerializedName

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
class GameViewResponse {
    @SerializedName("status")
    var status: Boolean = false
        private set
}
