/*
 * Exposes a class's qualified name, null for local or anonymous classes.
 */
package viewmodel

import kotlin.reflect.KClass

internal fun <T : Any> KClass<T>.canonicalName(): String? = qualifiedName
