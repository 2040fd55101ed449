// Stand-in for the adorsys secure storage library (de.adorsys.android.securestoragelibrary), which
// no registry here serves; not the library. Thrown when a value can't be stored or read back.
package de.adorsys.android.securestoragelibrary;

public class SecureStorageException extends Exception {

    public SecureStorageException(String message, Throwable cause) {
        super(message, cause);
    }
}
