/*
 * A value bound to a variable name and resolved against its VariableSource on every read. type and
 * value each call find, so every conversion performs at least two lookups and sees changes made to
 * the source. With no source it reports NONE and NullValue, so conversions return "", 0, 0.0 or
 * false and the OrNull forms return null. The OrNull forms return non-null only when the reported
 * type matches exactly.
 */
package expression

class VariableValue(private val varName: String, private var delegate: VariableSource?) : Value {
    override val value: Any
        get() = delegate?.find(varName)?.second ?: NullValue()

    override val type: ValueType
        get() = delegate?.find(varName)?.first ?: ValueType.NONE

    override fun asString(): String {
        return when (type) {
            ValueType.STRING -> value as String
            ValueType.NUMBER -> (value as? Number)?.toString() ?: "0"
            ValueType.BOOL -> (value as? Boolean)?.toString() ?: "false"
            else -> ""
        }
    }

    override fun asInt(): Int {
        return when (type) {
            // For example, "30" stored as a String gives 30 here, while asIntOrNull returns null
            // because the type is STRING.
            ValueType.STRING -> (value as? String)?.toIntOrNull() ?: 0
            ValueType.NUMBER -> (value as? Number)?.toInt() ?: 0
            // true maps to 1 and false to 0.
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
}
