/*
 * Starts FirebaseService with a receive intent that carries notification title and body extras,
 * then reads the one notification posted to the shadow NotificationManager. Its content view,
 * applied into a frame, must show the title then the body, and its content intent must name
 * HomeActivity. A message carrying only a data extra must post nothing.
 */
package sd.hassabo.apps.miritor.services

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import sd.hassabo.apps.miritor.AppTest
import sd.hassabo.apps.miritor.ui.home.HomeActivity

/** A push message becomes a notification whose tap opens HomeActivity. */
class FirebaseServiceTest : AppTest() {

    @Test
    fun aPushMessageIsShownAndItsTapOpensTheApp() {
        val context = RuntimeEnvironment.getApplication()
        val message = Intent("com.google.android.c2dm.intent.RECEIVE")
            .putExtra("gcm.notification.title", "حصص جديدة").putExtra("gcm.notification.body", "أضيفت حصص الفيزياء")
        // startCommand hands the built intent to the created service as the incoming message.
        Robolectric.buildService(FirebaseService::class.java, message).create().startCommand(0, 1)

        val notification = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .allNotifications.single()
        val shown = notification.contentView.apply(context, FrameLayout(context))
        assertEquals(listOf("حصص جديدة", "أضيفت حصص الفيزياء"), texts(shown))
        // savedIntent is the intent the notification's pending intent was made from.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(HomeActivity::class.java.name, tap.component!!.className)
    }

    @Test
    fun aMessageWithoutTitleOrBodyPostsNothing() {
        val context = RuntimeEnvironment.getApplication()
        val message = Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("subjectId", "3")
        Robolectric.buildService(FirebaseService::class.java, message).create().startCommand(0, 1)
        assertEquals(0, shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).size())
    }
}
