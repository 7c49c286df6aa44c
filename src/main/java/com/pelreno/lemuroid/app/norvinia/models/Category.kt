/*
 * Names a category by serialized id and name; id has a private setter, so only deserialization or
 * this class sets it.
 */
package com.pelreno.lemuroid.app.norvinia.models

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.google.gson.annotations.SerializedName

@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
class Category
{
    constructor(name: String)
    {
        this.name = name;
    }

    @SerializedName("id")
    var id: Int = 0
        private set;

    @SerializedName("name")
    var name: String = "";
}
