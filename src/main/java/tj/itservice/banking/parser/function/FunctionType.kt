/*
 * Maps function and operator names to their typed overloads and picks the overload that fits a
 * call's argument values. A caller first turns a name into an entry with fromName, then passes the
 * evaluated arguments to findOverload. That returns the matching FunctionSpec, which holds the
 * result type and the implementation from BuiltinFunctions or OperatorFunctions, or null when none
 * fits. Operators such as plus and greater are resolved the same way as named functions. No state
 * is kept between calls, and each entry's overload table is built on demand.
 */
package tj.itservice.banking.parser.function

import expression.Value
import expression.ValueType
import parser.operators.OperatorFunctions

/**
 * funcName is the exact, case-sensitive text that fromName compares against.
 */
enum class FunctionType(val funcName: String) {
    NONE("none"),
    LEN("len"),
    IIF("iif"),
    NOT("not"),
    TO_INT("toInt"),
    TO_STR("toStr"),
    TO_NUM("toNum"),
    TO_BOOL("toBool"),
    IS_NULL("isNull"),
    REPLACE("replace"),
    MONEY_FORMAT("moneyFormat"),
    POW("pow"),

    /**
     * The entries from here down are operators, but fromName matches them like any function name,
     * so the name "plus" resolves to PLUS.
     */
    PLUS("plus"),
    MINUS("minus"),
    MULTIPLY("multiply"),
    DIVIDE("divide"),
    MOD("mod"),
    GREATER("greater"),
    GREATER_OR_EQUAL("greaterOrEqual"),
    LESS("less"),
    LESS_OR_EQUAL("lessOrEqual"),
    EQUAL("equal"),
    NOT_EQUAL("notEqual"),
    AND("and"),
    OR("or");

    companion object {
        /**
         * An unknown name yields NONE rather than null. Because NONE has no signatures, a bad name
         * shows up later as a null from findOverload.
         */
        fun fromName(funcName: String): FunctionType {
            return entries.find { it.funcName == funcName } ?: NONE
        }
    }

    /**
     * Returns the first spec, in list order, whose arity equals the argument count and whose every
     * slot is either ANY or equal to that argument's type. An argument whose own type is ANY fits
     * only ANY slots. For iif(true, 1, "a"), the three typed IIF specs fail at the third slot, so
     * the fourth is chosen and its result type is ANY.
     */
    fun findOverload(params: List<Value>): FunctionSpec? {
        return signatures.find { sig ->
            sig.params.size == params.size &&
                    sig.params.indices.all { i ->
                        sig.params[i] == ValueType.ANY || sig.params[i] == params[i].type
                    }
        }
    }

    /**
     * Because this is a getter, the table is rebuilt on every findOverload call rather than stored
     * on the entry, and list order decides priority among matching specs.
     */
    private val signatures: List<FunctionSpec> get() = when (this) {
        LEN -> listOf(FunctionSpec(listOf(ValueType.STRING), ValueType.NUMBER, BuiltinFunctions::len))
        // The ANY overload must stay last, otherwise it would shadow the typed ones and every iif
        // would report an ANY result.
        IIF -> listOf(
            FunctionSpec(listOf(ValueType.BOOL, ValueType.NUMBER, ValueType.NUMBER), ValueType.NUMBER, BuiltinFunctions::iif),
            FunctionSpec(listOf(ValueType.BOOL, ValueType.STRING, ValueType.STRING), ValueType.STRING, BuiltinFunctions::iif),
            FunctionSpec(listOf(ValueType.BOOL, ValueType.BOOL, ValueType.BOOL), ValueType.BOOL, BuiltinFunctions::iif),
            FunctionSpec(listOf(ValueType.BOOL, ValueType.ANY, ValueType.ANY), ValueType.ANY, BuiltinFunctions::iif)
        )
        NOT -> listOf(FunctionSpec(listOf(ValueType.BOOL), ValueType.BOOL, BuiltinFunctions::not))
        TO_INT -> listOf(
            FunctionSpec(listOf(ValueType.STRING), ValueType.NUMBER, BuiltinFunctions::strToInt),
            FunctionSpec(listOf(ValueType.NUMBER), ValueType.NUMBER, BuiltinFunctions::numToInt)
        )
        // The overloads differ by arity. A one-argument call is picked by its type, while any
        // two-argument call whose second argument is a string goes to toStr, whatever the first
        // argument's type.
        TO_STR -> listOf(
            FunctionSpec(listOf(ValueType.NUMBER), ValueType.STRING, BuiltinFunctions::numberToStr),
            FunctionSpec(listOf(ValueType.BOOL), ValueType.STRING, BuiltinFunctions::boolToStr),
            FunctionSpec(listOf(ValueType.ANY, ValueType.STRING), ValueType.STRING, BuiltinFunctions::toStr)
        )
        TO_NUM -> listOf(
            FunctionSpec(listOf(ValueType.STRING), ValueType.NUMBER, BuiltinFunctions::strToNumber),
            FunctionSpec(listOf(ValueType.ANY, ValueType.NUMBER), ValueType.NUMBER, BuiltinFunctions::toNumber)
        )
        TO_BOOL -> listOf(
            FunctionSpec(listOf(ValueType.STRING), ValueType.BOOL, BuiltinFunctions::strToBool),
            FunctionSpec(listOf(ValueType.NUMBER), ValueType.BOOL, BuiltinFunctions::numberToBool),
            FunctionSpec(listOf(ValueType.ANY, ValueType.BOOL), ValueType.BOOL, BuiltinFunctions::toBool)
        )
        IS_NULL -> listOf(FunctionSpec(listOf(ValueType.ANY), ValueType.BOOL, BuiltinFunctions::isNull))
        REPLACE -> listOf(
            FunctionSpec(listOf(ValueType.STRING, ValueType.STRING, ValueType.STRING),
                ValueType.STRING, BuiltinFunctions::replace)
        )
        MONEY_FORMAT -> listOf(
            FunctionSpec(listOf(ValueType.NUMBER, ValueType.NUMBER, ValueType.NUMBER, ValueType.STRING),
                ValueType.STRING, BuiltinFunctions::moneyFormat)
        )
        POW -> listOf(
            FunctionSpec(listOf(ValueType.NUMBER, ValueType.NUMBER), ValueType.NUMBER, BuiltinFunctions::pow)
        )
        // Mixed operands, such as a number plus a string, match neither spec, so findOverload
        // returns null.
        PLUS -> listOf(
            FunctionSpec(listOf(ValueType.NUMBER, ValueType.NUMBER), ValueType.NUMBER, OperatorFunctions::plusDouble),
            FunctionSpec(listOf(ValueType.STRING, ValueType.STRING), ValueType.STRING, OperatorFunctions::plusString)
        )
        MINUS -> listOf(FunctionSpec(listOf(ValueType.NUMBER, ValueType.NUMBER), ValueType.NUMBER, OperatorFunctions::minus))
        MULTIPLY -> listOf(FunctionSpec(listOf(ValueType.NUMBER, ValueType.NUMBER), ValueType.NUMBER, OperatorFunctions::multiply))
        DIVIDE -> listOf(FunctionSpec(listOf(ValueType.NUMBER, ValueType.NUMBER), ValueType.NUMBER, OperatorFunctions::divide))
        MOD -> listOf(FunctionSpec(listOf(ValueType.NUMBER, ValueType.NUMBER), ValueType.NUMBER, OperatorFunctions::mod))
        GREATER -> listOf(
            FunctionSpec(listOf(ValueType.NUMBER, ValueType.NUMBER), ValueType.BOOL, OperatorFunctions::greaterDouble),
            FunctionSpec(listOf(ValueType.STRING, ValueType.STRING), ValueType.BOOL, OperatorFunctions::greaterString)
        )
        GREATER_OR_EQUAL -> listOf(
            FunctionSpec(listOf(ValueType.NUMBER, ValueType.NUMBER), ValueType.BOOL, OperatorFunctions::greaterOrEqualDouble),
            FunctionSpec(listOf(ValueType.STRING, ValueType.STRING), ValueType.BOOL, OperatorFunctions::greaterOrEqualString)
        )
        LESS -> listOf(
            FunctionSpec(listOf(ValueType.NUMBER, ValueType.NUMBER), ValueType.BOOL, OperatorFunctions::lessDouble),
            FunctionSpec(listOf(ValueType.STRING, ValueType.STRING), ValueType.BOOL, OperatorFunctions::lessString)
        )
        LESS_OR_EQUAL -> listOf(
            FunctionSpec(listOf(ValueType.NUMBER, ValueType.NUMBER), ValueType.BOOL, OperatorFunctions::lessOrEqualDouble),
            FunctionSpec(listOf(ValueType.STRING, ValueType.STRING), ValueType.BOOL, OperatorFunctions::lessOrEqualString)
        )
        // Only equality and inequality accept two bools; greater, less and their variants return
        // null for bool operands.
        EQUAL -> listOf(
            FunctionSpec(listOf(ValueType.NUMBER, ValueType.NUMBER), ValueType.BOOL, OperatorFunctions::equalDouble),
            FunctionSpec(listOf(ValueType.STRING, ValueType.STRING), ValueType.BOOL, OperatorFunctions::equalString),
            FunctionSpec(listOf(ValueType.BOOL, ValueType.BOOL), ValueType.BOOL, OperatorFunctions::equalBool)
        )
        NOT_EQUAL -> listOf(
            FunctionSpec(listOf(ValueType.NUMBER, ValueType.NUMBER), ValueType.BOOL, OperatorFunctions::notEqualDouble),
            FunctionSpec(listOf(ValueType.STRING, ValueType.STRING), ValueType.BOOL, OperatorFunctions::notEqualString),
            FunctionSpec(listOf(ValueType.BOOL, ValueType.BOOL), ValueType.BOOL, OperatorFunctions::notEqualBool)
        )
        AND -> listOf(FunctionSpec(listOf(ValueType.BOOL, ValueType.BOOL), ValueType.BOOL, OperatorFunctions::and))
        OR -> listOf(FunctionSpec(listOf(ValueType.BOOL, ValueType.BOOL), ValueType.BOOL, OperatorFunctions::or))
        // The empty list makes findOverload return null for every argument list.
        NONE -> emptyList()
    }
}
