/*
 * Base for lambda objects with a fixed arity. They are serializable and print through Kotlin's
 * reflection rendering.
 */
package app.runtime

import java.io.Serializable
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class LambdaImpl<out R>(override val arity: Int) : FunctionBase<R>, Serializable {

    override fun toString(): String = Reflection.renderLambdaToString(this)

}
