/*
 * Turns the result of a multiple-permission request into a map from permission name to whether it
 * was granted, reading the two androidx extras. A non-OK result code, a null intent or either
 * extra missing all give an empty map.
 */
package app.permissions

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.support.v4.media.c_2

class PermissionResultContract : c_2() {
    // Maps each requested permission to whether it was granted
    override fun r(resultCode: Int, intent: Intent?): Any {
        if (resultCode != Activity.RESULT_OK) {
            return emptyMap<String, Boolean>()
        }
        if (intent == null) {
            return emptyMap<String, Boolean>()
        }
        val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        return if (grantResults == null || permissions == null) {
            emptyMap<String, Boolean>()
        } else {
            // For example, permissions [CAMERA, RECORD_AUDIO] with results [PERMISSION_GRANTED,
            // PERMISSION_DENIED] give {CAMERA=true, RECORD_AUDIO=false}. zip pairs by index and
            // stops at the shorter list, and toMap keeps the last value for a repeated name.
            val grantedResults = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
            permissions.filterNotNull().zip(grantedResults).toMap()
        }
    }
}
