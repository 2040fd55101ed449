/*
 * IOException that carries an integer statusCode, which SubjectViewModel passes to its listener as
 * a message id.
 */
package sd.hassabo.apps.miritor.util

import java.io.IOException

open class ApiException(var statusCode: Int) : IOException()
