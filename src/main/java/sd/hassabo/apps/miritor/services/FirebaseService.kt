/*
 * Turns incoming Firebase Cloud Messaging messages that carry a notification payload into a local
 * notification that opens HomeActivity when tapped. onMessageReceived reads the title and body and
 * wraps a HomeActivity intent in a one-shot PendingIntent. It then builds the notification with a
 * custom RemoteViews layout. On API 26 and later it makes sure the channel exists before posting
 * the notification under a fixed id.
 */
package sd.hassabo.apps.miritor.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.ui.home.HomeActivity

class FirebaseService : FirebaseMessagingService() {
    override fun onNewToken(p0: String) {
    }

    override fun onMessageReceived(p0: RemoteMessage) {
        // The notification part of the message, built from the data payload when none was sent
        val notification = p0.notification
        // Messages that carry only a data payload have no notification part, so nothing is posted
        // for them.
        if (notification != null) {
            val title = notification.title
            val body = notification.body
            val intent = Intent(this, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // FLAG_IMMUTABLE exists only from API 23, so older versions pass FLAG_ONE_SHOT alone,
            // and the intent can be sent just once.
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.getActivity(
                        this, 0,
                        intent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getActivity(
                        this, 0,
                        intent, PendingIntent.FLAG_ONE_SHOT
                )
            }
            val notificationBuilder =
                    NotificationCompat.Builder(applicationContext, "notification_channel")
            notificationBuilder.run {
                setSmallIcon(R.drawable.letslearnlogo)
                // 16: auto cancel
                setAutoCancel(true)
                // The pattern alternates wait and vibrate durations in milliseconds; on API 26 and
                // later the channel's settings govern vibration instead.
                setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                // 8: only alert once
                setOnlyAlertOnce(true)
                setContentIntent(pendingIntent)
                // The custom layout is used only when both title and body exist; otherwise
                // setContent(null) keeps the default layout, which shows no text because no
                // content title or text is ever set.
                var contentView: RemoteViews? = null
                if (title != null && body != null) {
                    contentView =
                            RemoteViews(applicationContext.packageName, R.layout.notification_layout)
                    contentView.setTextViewText(R.id.title, title)
                    contentView.setTextViewText(R.id.message, body)
                    contentView.setImageViewResource(
                            R.id.icon,
                            R.drawable.letslearnlogo
                    )
                }
                setContent(contentView)
            }
            val notificationManager =
                    getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Channels are required from API 26, and the same id string is passed to the builder
            // above.
            // Recreating the channel with the same values has no effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel =
                        NotificationChannel(
                                "notification_channel",
                                "web_app",
                                NotificationManager.IMPORTANCE_HIGH
                        )
                notificationManager.createNotificationChannel(channel)
            }
            // The fixed id 0 makes each new message replace the previous notification rather than
            // stack beside it.
            notificationManager.notify(0, notificationBuilder.build())
        }
    }

}
