/*
 * Wraps a function call as a Value that is evaluated lazily and never cached. Both type and value
 * call function.findOverload(params) on every read, and value then invokes the chosen overload
 * with params. When no overload matches, type is NONE and value is a NullValue, so the lenient
 * conversions return their defaults. The conversion methods read type first and then value, so
 * they repeat the lookup and the call each time.
 */
package expression

import tj.itservice.banking.parser.function.FunctionType

class FunctionValue(
    private val function: FunctionType,
    private var params: List<Value>
) : Value {

    override fun asString(): String = when (type) {
        ValueType.STRING -> value as String
        ValueType.NUMBER -> (value as? Number)?.toString() ?: "0"
        ValueType.BOOL -> (value as? Boolean)?.toString() ?: "false"
        else -> ""
    }

    override fun asBooleanOrNull(): Boolean? = when (type) {
        ValueType.BOOL -> value as? Boolean
        else -> null
    }

    // An ANY return type is resolved from the computed value
    override val type: ValueType
        get() = function.findOverload(params)?.returnType?.let {
            // Resolving ANY reads value, which runs the function. A result that is an Int or any
            // other non-Double number maps to NONE.
            if (it == ValueType.ANY) when (value) {
                is String -> ValueType.STRING
                is Double -> ValueType.NUMBER
                is Boolean -> ValueType.BOOL
                else -> ValueType.NONE
            } else it
        } ?: ValueType.NONE

    /**
     * The function is invoked once for value. It is invoked once more when the overload's return
     * type is ANY.
     */
    override fun asInt(): Int = when (type) {
        ValueType.STRING -> (value as? String)?.toIntOrNull() ?: 0
        ValueType.NUMBER -> (value as? Number)?.toInt() ?: 0
        ValueType.BOOL -> if ((value as? Boolean) == true) 1 else 0
        else -> 0
    }

    /**
     * A null result and a missing overload both become a NullValue instance.
     */
    override val value: Any
        get() = function.findOverload(params)?.function?.invoke(params) ?: NullValue()

    override fun asIntOrNull(): Int? = when (type) {
        ValueType.NUMBER -> (value as? Number)?.toInt()
        else -> null
    }

    override fun asDoubleOrNull(): Double? = when (type) {
        ValueType.NUMBER -> (value as? Number)?.toDouble()
        else -> null
    }

    override fun asStringOrNull(): String? = when (type) {
        ValueType.STRING -> value as? String
        else -> null
    }

    override fun asDouble(): Double = when (type) {
        ValueType.STRING -> (value as? String)?.toDoubleOrNull() ?: 0.0
        ValueType.NUMBER -> (value as? Number)?.toDouble() ?: 0.0
        ValueType.BOOL -> if ((value as? Boolean) == true) 1.0 else 0.0
        else -> 0.0
    }

    override fun asBoolean(): Boolean = when (type) {
        ValueType.STRING -> (value as? String)?.toBoolean() ?: false
        ValueType.NUMBER -> (value as? Number)?.toDouble() != 0.0
        ValueType.BOOL -> value as? Boolean ?: false
        else -> false
    }
}
