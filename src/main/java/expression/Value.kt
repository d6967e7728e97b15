/*
 * Common contract for expression operands: a type tag, the raw value, defaulting conversions and
 * strict nullable ones.
 */
package expression

interface Value {
    fun asString(): String
    fun asBooleanOrNull(): Boolean?
    val type: ValueType
    fun asInt(): Int
    val value: Any
    fun asIntOrNull(): Int?
    fun asDoubleOrNull(): Double?
    fun asStringOrNull(): String?
    fun asDouble(): Double
    fun asBoolean(): Boolean
}
