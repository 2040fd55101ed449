/*
 * Encrypts a downloaded file into its final location with AES in CTR mode, reading 8 KB at a time,
 * and then deletes the plain source. When input and output resolve to the same path, the source is
 * first renamed to a ".part" sibling and read from there. If that rename fails, opening the
 * ".part" file throws and false is returned. Any other failure is also recorded to Crashlytics,
 * logged, and reported as false; success returns true. CTR adds no padding, so the output is
 * exactly as long as the input.
 */
package download

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object VideoEncryptor {
@JvmStatic
fun encrypt(
        videoKey: String,
        inputFile: String,
        outputFile: String,
    ): Boolean {
        try {
            // The download can sit where the lesson goes (same folder and name, as when the
            // revisions folder falls back to internal storage): it is moved aside first, or opening
            // the lesson for writing would empty it before it is read.
            val inputFile = if (File(inputFile).canonicalPath != File(outputFile).canonicalPath) inputFile
                else File("$inputFile.part").also { File(inputFile).renameTo(it) }.path
            Log.d("DevLog", "input: $inputFile,output:$outputFile")

            val bufferSize = 8 * 1024
            val buffer = ByteArray(bufferSize)

            // Create a cipher for encryption
            val cipher =
                Cipher.getInstance("AES/CTR/NoPadding")
            val keySpec =
                SecretKeySpec(videoKey.toByteArray(), "AES")
            val ivSpec = IvParameterSpec(ByteArray(16))
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec)

            // apply runs the block on the input stream, so the bare read and close calls act on
            // it.
            FileInputStream(inputFile).apply {
                val outputStream = FileOutputStream(outputFile)

                // Create a CipherOutputStream for encryption
                val cipherOutputStream =
                    CipherOutputStream(
                        outputStream,
                        cipher,
                    )

                var byteCount: Int
                // The loop ends when read reports -1, and each pass writes only the byteCount
                // bytes just read, so a short last read adds no stray data.
                while (read(buffer).also {
                        byteCount = it
                    } != -1
                ) {
                    cipherOutputStream.write(buffer, 0, byteCount)
                }

                // Clean up

                cipherOutputStream.close()

                close()
            }
            Log.d("DevLog", "EncryptVideo Completed")
            // This deletes whichever file was actually read, which is the ".part" copy when the
            // paths matched, so only the encrypted output remains.
            val originalFile = File(inputFile)

            if (originalFile.exists()) {
                originalFile.delete()
            }

            return true
        } catch (e: Throwable) {
            // Every Throwable is caught here, errors included, not only IOExceptions.
            FirebaseCrashlytics.getInstance().recordException(e)
            Log.d("DevLog", "encrypt error: ${e.message}")
            return false
        }
    }
}
