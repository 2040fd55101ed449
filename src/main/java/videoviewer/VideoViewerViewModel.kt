/*
 * Supplies the key stored under ENCRYPT_KEY and reports the outcome through a Listener. fetchKey
 * first tries the key held locally. If that key is missing or cannot be read, it starts a
 * coroutine that builds a ServiceKey from SessionPrefs, asks the repository for the key, and saves
 * it. keyState is true only while that remote request runs. Set the listener before calling
 * fetchKey, or results and errors are dropped.
 */
package videoviewer

import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import de.adorsys.android.securestoragelibrary.SecureStorageException
import de.adorsys.android.securestoragelibrary.SecurePreferences
import kotlinx.coroutines.launch
import app.logging.LetsLogger
import app.util.SessionPrefs
import app.repository.ServiceKeyRepository
import sd.hassabo.apps.miritor.R
import sd.hassabo.apps.miritor.data.network.requests.ServiceKey
import sd.hassabo.apps.miritor.util.ApiException
import sd.hassabo.apps.miritor.util.SubscriberValidationException

class VideoViewerViewModel(val repo: ServiceKeyRepository, val pref: SessionPrefs, val context: Context, val logger: LetsLogger) : ViewModel() {

    /**
     * onErrorCode gets either a string resource id or an ApiException status code, depending on
     * which failure occurred.
     */
    interface Listener {
        fun onKeyLoaded(key: String)
        fun onErrorMessage(msg: String?)
        fun onErrorCode(code: Int)
    }

    var listener: Listener? = null

    fun fetchKey() {
        Log.d("DebugLog", "getKey(${context})")
        val ctx = context.applicationContext
        // Mode 0 is Context.MODE_PRIVATE. The raw entry is used only to check that something is
        // stored; if it is absent or empty, decryption is skipped.
        val prefs = ctx.getSharedPreferences("SecurePreferences", 0)
        val ec_key = prefs.getString("ENCRYPT_KEY", null)

        val key = try {
            if (TextUtils.isEmpty(ec_key)) null
            else SecurePreferences.getStringValue(ctx, "ENCRYPT_KEY", null)
        } catch (e: SecureStorageException) {
            null
        }

        if (key != null) {
            // A key found locally is reported right away, with no request and no change to
            // keyState.
            listener?.onKeyLoaded(key)
        } else {
            // keyState is set to true before the launch. The finally block puts it back to false
            // on every outcome.
            keyState.value = true
            viewModelScope.launch{
                try {
                    // The install ID fills both the second and third fields; a null install ID
                    // throws here and reaches the Throwable handler. A push token not stored yet
                    // goes as empty, as in the download request.
                    val serviceKey = ServiceKey(
                        pref.subscriberId,
                        pref.installId!!,
                        pref.installId!!,
                        "4.1.2",
                        pref.firebaseToken ?: ""
                    )
                    // Builds the bearer authorization value from the stored auth token.
                    val token = "Bearer " + pref.authToken

                    val response = repo.getKey(serviceKey,
                        token
                    )

                    // Only status 1 yields a key. Any other status ends with no listener call, and
                    // only keyState is reset.
                    if (response.status==1) {
                        // A null key with status 1 throws here, and the Throwable handler turns
                        // that into onErrorMessage.
                        val key = response.key!!
                        // Saving under the same ENCRYPT_KEY name lets a later fetchKey find the
                        // key locally.
                        SecurePreferences.setValue(context, "ENCRYPT_KEY", key)
                        listener?.onKeyLoaded(response.key)
                    }

                } catch (exception: SubscriberValidationException) {
                    exception.printStackTrace()

                    val error = exception.error

                    // Each phoneNumber message is sent on its own, and an empty list sends
                    // nothing. When errors or phoneNumber is null, the generic R.string.error id
                    // is sent instead.
                    error.errors?.phoneNumber?.let {
                        for (msg in it) {
                            listener?.onErrorMessage(msg)
                        }

                    } ?: listener?.onErrorCode(R.string.error)
                } catch (apiException: ApiException) {
                        apiException.printStackTrace()
                        // The exception's status code goes through the same callback as resource
                        // ids.
                        listener?.onErrorCode(apiException.statusCode)

                } catch (th: Throwable) {
                    // Any other failure, including a null install ID, is logged, and its message,
                    // which may be null, is forwarded.
                    logger.logError(th)
                    listener?.onErrorMessage(th.message)
                } finally {
                    keyState.value = false
                }
            }
        }
    }

    /**
     * Starts as false, and only fetchKey's remote path sets it to true.
     */
    @JvmField
    val keyState = MutableLiveData<Boolean>(false)

}
