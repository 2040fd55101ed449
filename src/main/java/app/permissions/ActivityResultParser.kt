package app.permissions

import android.content.Intent
import android.support.v4.media.c_2
import androidx.activity.result.ActivityResult

class ActivityResultParser : c_2() {
    // Wraps the raw result code and data into an ActivityResult
    override fun r(resultCode: Int, intent: Intent?): Any {
        // Cancellations and a null intent pass through unchanged.
        return ActivityResult(resultCode, intent)
    }
}
