/*
 * Implements the binary operators as static functions that each read params[0] and params[1], cast
 * their payloads to one type and return the boxed result as Any. Several operators come in Double,
 * String and Boolean variants, and nothing here chooses between them. A list shorter than two
 * throws IndexOutOfBoundsException, and a null or wrongly typed payload throws at the cast.
 */
package parser.operators

import expression.Value
import parser.function.BuiltinFunction

object OperatorFunctions {

    @JvmStatic
    @BuiltinFunction
    fun plusDouble(params: List<Value>): Any {
        val p0 = params[0].value as Double
        val p1 = params[1].value as Double
        return p0 + p1
    }

    /**
     * Concatenates rather than adding, so "ab" and "c" give "abc".
     */
    @JvmStatic
    @BuiltinFunction
    fun plusString(params: List<Value>): Any {
        val p0 = params[0].value as String
        val p1 = params[1].value as String
        return p0 + p1
    }

    @JvmStatic
    @BuiltinFunction
    fun minus(params: List<Value>): Any {
        val p0 = params[0].value as Double
        val p1 = params[1].value as Double
        return p0 - p1
    }

    @JvmStatic
    @BuiltinFunction
    fun multiply(params: List<Value>): Any {
        val p0 = params[0].value as Double
        val p1 = params[1].value as Double
        return p0 * p1
    }

    /**
     * Double division never throws: 1.0 / 0.0 gives Infinity and 0.0 / 0.0 gives NaN.
     */
    @JvmStatic
    @BuiltinFunction
    fun divide(params: List<Value>): Any {
        val p0 = params[0].value as Double
        val p1 = params[1].value as Double
        return p0 / p1
    }

    /**
     * Truncates both operands toward zero before taking an Int remainder, so 7.9 and 2.5 give 7 %
     * 2 = 1, returned as Int rather than Double. A divisor whose magnitude is below 1 truncates to
     * 0 and throws ArithmeticException.
     */
    @JvmStatic
    @BuiltinFunction
    fun mod(params: List<Value>): Any {
        val p0 = params[0].value as Double
        val p1 = params[1].value as Double
        return p0.toInt() % p1.toInt()
    }

    @JvmStatic
    @BuiltinFunction
    fun equalBool(params: List<Value>): Any {
        val p0 = params[0].value as Boolean
        val p1 = params[1].value as Boolean
        return p0 == p1
    }

    @JvmStatic
    @BuiltinFunction
    fun equalString(params: List<Value>): Any {
        val p0 = params[0].value as String
        val p1 = params[1].value as String
        return p0 == p1
    }

    /**
     * Both operands are statically Double, so == follows IEEE rules: NaN never equals itself, and
     * 0.0 equals -0.0.
     */
    @JvmStatic
    @BuiltinFunction
    fun equalDouble(params: List<Value>): Any {
        val p0 = params[0].value as Double
        val p1 = params[1].value as Double
        return p0 == p1
    }

    @JvmStatic
    @BuiltinFunction
    fun notEqualBool(params: List<Value>): Any {
        val p0 = params[0].value as Boolean
        val p1 = params[1].value as Boolean
        return p0 != p1
    }

    @JvmStatic
    @BuiltinFunction
    fun notEqualString(params: List<Value>): Any {
        val p0 = params[0].value as String
        val p1 = params[1].value as String
        return p0 != p1
    }

    @JvmStatic
    @BuiltinFunction
    fun notEqualDouble(params: List<Value>): Any {
        val p0 = params[0].value as Double
        val p1 = params[1].value as Double
        return p0 != p1
    }

    @JvmStatic
    @BuiltinFunction
    fun greaterDouble(params: List<Value>): Any {
        val p0 = params[0].value as Double
        val p1 = params[1].value as Double
        return p0 > p1
    }

    /**
     * Strings compare lexicographically by UTF-16 code unit, so "Z" < "a" and "10" < "9".
     */
    @JvmStatic
    @BuiltinFunction
    fun greaterString(params: List<Value>): Any {
        val p0 = params[0].value as String
        val p1 = params[1].value as String
        return p0 > p1
    }

    @JvmStatic
    @BuiltinFunction
    fun greaterOrEqualDouble(params: List<Value>): Any {
        val p0 = params[0].value as Double
        val p1 = params[1].value as Double
        return p0 >= p1
    }

    @JvmStatic
    @BuiltinFunction
    fun greaterOrEqualString(params: List<Value>): Any {
        val p0 = params[0].value as String
        val p1 = params[1].value as String
        return p0 >= p1
    }

    @JvmStatic
    @BuiltinFunction
    fun lessDouble(params: List<Value>): Any {
        val p0 = params[0].value as Double
        val p1 = params[1].value as Double
        return p0 < p1
    }

    @JvmStatic
    @BuiltinFunction
    fun lessString(params: List<Value>): Any {
        val p0 = params[0].value as String
        val p1 = params[1].value as String
        return p0 < p1
    }

    @JvmStatic
    @BuiltinFunction
    fun lessOrEqualDouble(params: List<Value>): Any {
        val p0 = params[0].value as Double
        val p1 = params[1].value as Double
        return p0 <= p1
    }

    @JvmStatic
    @BuiltinFunction
    fun lessOrEqualString(params: List<Value>): Any {
        val p0 = params[0].value as String
        val p1 = params[1].value as String
        return p0 <= p1
    }

    // The second operand is only read when the first one is true.
    @JvmStatic
    @BuiltinFunction
    fun and(params: List<Value>): Any {
        // Both operands are already in the list, so short-circuiting only skips the second cast. A
        // false first operand returns false even when the second payload is not a Boolean.
        return (params[0].value as Boolean) && (params[1].value as Boolean)
    }

    // The second operand is only read when the first one is false.
    @JvmStatic
    @BuiltinFunction
    fun or(params: List<Value>): Any {
        // Likewise, a true first operand returns true without casting the second.
        return (params[0].value as Boolean) || (params[1].value as Boolean)
    }


}
