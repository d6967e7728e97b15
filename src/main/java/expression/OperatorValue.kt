/*
 * Represents an operator applied to argument values, evaluated lazily with nothing cached. Each
 * read of type or value converts the operator to a function and picks an overload for the current
 * arguments, and reading value invokes that overload. operator and arguments are mutable and
 * default to PLUS with no arguments, so they are set before reading. The conversions follow the
 * same rules as VariableValue.
 */
package expression

import parser.operators.Operator
import tj.itservice.banking.parser.function.FunctionSpec

class OperatorValue() : Value {
    var operator: Operator = Operator.PLUS
    var arguments = listOf<Value>()

    override fun asString(): String {
        // Each conversion reads type and value separately. The chosen function runs for value, and
        // runs again inside type when the overload returns ANY.
        return when (type) {
            ValueType.STRING -> value as String
            ValueType.NUMBER -> (value as? Number)?.toString() ?: "0"
            ValueType.BOOL -> (value as? Boolean)?.toString() ?: "false"
            else -> ""
        }
    }

    override fun asInt(): Int {
        return when (type) {
            // Strings are parsed as whole integers only, so "12.5" gives 0.
            ValueType.STRING -> (value as? String)?.toIntOrNull() ?: 0
            ValueType.NUMBER -> (value as? Number)?.toInt() ?: 0
            ValueType.BOOL -> (value as? Boolean)?.let { if (it) 1 else 0 } ?: 0
            else -> 0
        }
    }

    override fun asDouble(): Double {
        return when (type) {
            ValueType.STRING -> (value as? String)?.toDoubleOrNull() ?: 0.0
            ValueType.NUMBER -> (value as? Number)?.toDouble() ?: 0.0
            ValueType.BOOL -> (value as? Boolean)?.let { if (it) 1.0 else 0.0 } ?: 0.0
            else -> 0.0
        }
    }

    override fun asBoolean(): Boolean {
        return when (type) {
            // String.toBoolean is true only for "true", ignoring case.
            ValueType.STRING -> (value as? String)?.toBoolean() ?: false
            // Any nonzero number is true, for example 0.5.
            ValueType.NUMBER -> (value as? Number)?.toDouble() != 0.0
            ValueType.BOOL -> (value as? Boolean) ?: false
            else -> false
        }
    }

    override fun asIntOrNull(): Int? {
        return if (type == ValueType.NUMBER)
            (value as? Number)?.toInt()
        else null
    }

    override fun asStringOrNull(): String? {
        return if (type == ValueType.STRING)
            (value as? String)
        else null
    }

    override fun asDoubleOrNull(): Double? {
        return if (type == ValueType.NUMBER)
            (value as? Number)?.toDouble()
        else null
    }

    override fun asBooleanOrNull(): Boolean? {
        return if (type == ValueType.BOOL)
            (value as? Boolean)
        else null
    }

    override val type: ValueType
        get() {
            val function: FunctionSpec? = this.operator.toFunction().findOverload(arguments)
            var retType = function?.returnType
            // ANY is resolved from the actual result of the function
            if (retType == ValueType.ANY) {
                val result = value
                retType =
                    if (result is String) ValueType.STRING
                    else if (result is Double) ValueType.NUMBER
                    else if (result is Boolean) ValueType.BOOL
                    else ValueType.NONE
            }
            // No overload matched the arguments.
            if (retType == null) {
                retType = ValueType.NONE
            }
            return retType
        }

    override val value: Any
        get() {
            val function: FunctionSpec? =
                this.operator.toFunction().findOverload(arguments)
            // Falls back to NullValue when no overload matches or the invocation yields null.
            return function?.function?.invoke(arguments) ?: NullValue()
        }
}
