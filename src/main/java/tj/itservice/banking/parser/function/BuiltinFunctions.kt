/*
 * Built-in functions of an expression evaluator, each taking its arguments as a positional list of
 * Value. Arguments are read by index and cast directly, so a missing argument or a wrong type
 * throws. Several conversions fall back to the second argument as a default value when the input
 * cannot be converted. @JvmStatic makes each one callable as a static method from Java.
 */
package tj.itservice.banking.parser.function

import expression.Value
import expression.ValueType

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Locale

import kotlin.math.pow

object BuiltinFunctions {
    @JvmStatic
    fun moneyFormat(params: List<Value>): Any {
        val format = NumberFormat.getNumberInstance(Locale.FRANCE)
        format.maximumFractionDigits = params[1].asInt()
        format.minimumFractionDigits = params[2].asInt()

        format.roundingMode = RoundingMode.HALF_UP
        return format.format(params[0].asDouble())
    }

    @JvmStatic
    fun not(params: List<Value>): Boolean {
        // Throws ClassCastException unless the argument is a Boolean.
        return !(params[0].value as Boolean)
    }

    @JvmStatic
    fun numberToBool(params: List<Value>): Boolean {
        // Any non-zero number, including negative ones, is true.
        return params[0].asDouble() != 0.0
    }

    @JvmStatic
    fun pow(params: List<Value>): Any {
        return (params[0].asDouble()).pow(params[1].asDouble())
    }

    @JvmStatic
    fun replace(params: List<Value>): String {
        // Replaces every occurrence, matching case exactly.
        return params[0].asString().replace(params[1].asString(), params[2].asString(), false)
    }

    @JvmStatic
    fun strToBool(params: List<Value>): Boolean {
        // Only the exact lowercase "true" is true; "True" is false.
        return params[0].asString() == "true"
    }

    @JvmStatic
    fun strToInt(params: List<Value>): Int {
        if (params[0].value is String)
            // Non-numeric or decimal text such as "1.5" yields 0, as does any non-string argument.
            return (params[0].value as String).toIntOrNull() ?: 0
        return 0
    }

    @JvmStatic
    fun strToNumber(params: List<Value>): Double {
        if (params[0].value is String)
            // Accepts a comma decimal and spaces, so "1 234,5" becomes "1234.5" and then 1234.5.
            // Unparsable text gives 0.0.
            return (params[0].value as String).replace(",", ".").replace(" ", "").toDoubleOrNull() ?: 0.0
        return 0.0
    }

    @JvmStatic
    fun toBool(params: List<Value>): Any {
        // A Double is true when it is non-zero; any other non-string type returns params[1].value
        // unchanged as the default.
        return when (val p0 = params[0].value) {
            is String -> {
                (p0 == "true" || (p0 == "false" && (p0) == "true"))
            }

            is Double -> {
                p0 != 0.0
            }

            else -> {
                (p0 as? Double) ?: params[1].value
            }
        }
    }

    @JvmStatic
    fun toNumber(params: List<Value>): Any {
        return when (val p0 = params[0].value) {
            is String -> {
                // Cleaned like strToNumber, but unparsable text returns the default
                // params[1].value instead of 0.0.
                p0.replace(",", ".").replace(" ", "").toDoubleOrNull() ?: params[1].value
            }

            is Double -> {
                p0
            }

            else -> {
                return params[1].value
            }
        }
    }

    @JvmStatic
    fun toStr(params: List<Value>): Any {
        // Strings, Doubles and Booleans become text; any other type returns params[1].value.
        return when (val p0 = params[0].value) {
            is String -> {
                p0
            }

            is Double -> {
                p0.toString()
            }

            is Boolean -> {
                p0.toString()
            }

            else -> {
                return params[1].value
            }
        }
    }

    @JvmStatic
    fun iif(params: List<Value>): Any {
        // Both branches arrive already evaluated; this only picks one of them.
        return if (params[0].value as Boolean) {
            params[1].value
        } else {
            params[2].value
        }
    }

    @JvmStatic
    fun numToInt(params: List<Value>): Int {
        // Truncates toward zero: 3.9 gives 3, and -3.9 gives -3.
        return (params[0].value as Double).toInt()
    }

    @JvmStatic
    fun isNull(params: List<Value>): Boolean {
        return params[0].type == ValueType.NONE
    }

    @JvmStatic
    fun len(params: List<Value>): Double {
        // The length is returned as a Double, like the other numeric results here.
        return (params[0].value as String).length.toDouble()
    }

    @JvmStatic
    fun numberToStr(params: List<Value>): String {
        // Going through Double.toString keeps 0.1 as "0.1", and toPlainString avoids exponents, so
        // 1.0E10 gives "10000000000".
        val bigDecimal = BigDecimal((params[0].value as Double).toString())
        return bigDecimal.toPlainString()
    }

    @JvmStatic
    fun boolToStr(params: List<Value>): String {
        return (params[0].value as Boolean).toString()
    }
}
