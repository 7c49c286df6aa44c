/*
 * Pairs a JSON id and name; id is written only by deserializers, since its setter is private.
 */
package app.norvinia.models

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.google.gson.annotations.SerializedName

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
class Category(name: String) {
    @SerializedName("id")
    var id: Int = 0
        private set

    @SerializedName("name")
    var name: String = name
}
