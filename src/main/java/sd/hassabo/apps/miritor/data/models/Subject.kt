/*
 * Holds a subject's id, name and image path as read from JSON.
 */
package sd.hassabo.apps.miritor.data.models

import com.google.gson.annotations.SerializedName

data class Subject(
    @SerializedName("id")
    val id: Int,
    @SerializedName("imagePath")
    val imagePath: String,
    @SerializedName("name")
    val name: String
)
