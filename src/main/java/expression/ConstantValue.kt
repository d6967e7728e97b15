/*
 * Holds a fixed string, number or boolean with its ValueType tag and converts it on request. Each
 * public constructor pairs a Kotlin type with its tag, so the private primary constructor keeps
 * type and value in step. The lenient as* methods fall back to "", 0, 0.0 or false when a
 * conversion fails. The *OrNull methods return null unless the tag matches exactly.
 */
package expression

class ConstantValue private constructor(
    override val type: ValueType,
    override val value: Any
) : Value {

    constructor(string: String) : this(ValueType.STRING, string)
    constructor(number: Double) : this(ValueType.NUMBER, number)
    constructor(bool: Boolean) : this(ValueType.BOOL, bool)

    override fun asString(): String = when (type) {
        ValueType.NUMBER -> (value as? Number)?.toString() ?: "0"
        ValueType.STRING -> value as String
        ValueType.BOOL -> (value as? Boolean)?.toString() ?: "false"
        else -> ""
    }

    override fun asBooleanOrNull(): Boolean? = when (type) {
        ValueType.BOOL -> value as Boolean
        else -> null
    }

    /**
     * A NUMBER is truncated toward zero, so 3.7 gives 3. The STRING "3.5" is not an Int literal
     * and gives 0, while asDouble gives 3.5.
     */
    override fun asInt(): Int = when (type) {
        ValueType.NUMBER -> (value as? Number)?.toInt() ?: 0
        ValueType.STRING -> (value as? String)?.toIntOrNull() ?: 0
        ValueType.BOOL -> if ((value as? Boolean) == true) 1 else 0
        else -> 0
    }

    override fun asIntOrNull(): Int? = when (type) {
        ValueType.NUMBER -> (value as? Number)?.toInt()
        else -> null
    }

    override fun asDoubleOrNull(): Double? = when (type) {
        ValueType.NUMBER -> (value as? Number)?.toDouble()
        else -> null
    }

    override fun asStringOrNull(): String? = when (type) {
        ValueType.STRING -> value as String
        else -> null
    }

    override fun asDouble(): Double = when (type) {
        ValueType.NUMBER -> (value as? Number)?.toDouble() ?: 0.0
        ValueType.STRING -> (value as? String)?.toDoubleOrNull() ?: 0.0
        ValueType.BOOL -> if ((value as? Boolean) == true) 1.0 else 0.0
        else -> 0.0
    }

    override fun asBoolean(): Boolean = when (type) {
        // Any nonzero number counts as true, negatives included.
        ValueType.NUMBER -> (value as? Number)?.toDouble() != 0.0
        // Only "true", in any letter case, gives true. "1" and "yes" give false.
        ValueType.STRING -> (value as? String)?.toBoolean() ?: false
        ValueType.BOOL -> value as? Boolean ?: false
        else -> false
    }
}
