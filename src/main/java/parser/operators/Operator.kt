/*
 * Lists the binary operators with their source symbols, sorts each into a precedence group and
 * maps each onto the FunctionType constant of the same name. NONE has an empty symbol, precedence
 * 0 and maps to FunctionType.NONE.
 */
package parser.operators

import tj.itservice.banking.parser.function.FunctionType

enum class Operator(val symbol: String) {
    // Arithmetic
    NONE(""),
    PLUS("+"),
    MINUS("-"),
    MULTIPLY("*"),
    DIVIDE("/"),
    MOD("%"),

    // Comparison
    GREATER(">"),
    GREATER_OR_EQUAL(">="),
    LESS("<"),
    LESS_OR_EQUAL("<="),
    EQUAL("=="),
    NOT_EQUAL("!="),

    // Logical
    AND("&&"),
    OR("||");

    /**
     * Multiplicative operators get 1, additive 2, comparisons 3, logical 4 and NONE 0; the when
     * has no else branch, so a new entry without a branch will not compile.
     */
    fun precedence(): Int {
        return when (this) {
            MULTIPLY, DIVIDE, MOD -> 1
            PLUS, MINUS -> 2
            GREATER, GREATER_OR_EQUAL, LESS, LESS_OR_EQUAL, EQUAL, NOT_EQUAL -> 3
            AND, OR -> 4
            NONE -> 0
        }
    }


    /**
     * This when is also exhaustive without else, so FunctionType must keep a constant for every
     * entry listed here.
     */
    fun toFunction(): FunctionType {
        return when (this) {
            MULTIPLY -> FunctionType.MULTIPLY
            DIVIDE -> FunctionType.DIVIDE
            MOD -> FunctionType.MOD
            PLUS -> FunctionType.PLUS
            MINUS -> FunctionType.MINUS
            GREATER -> FunctionType.GREATER
            GREATER_OR_EQUAL -> FunctionType.GREATER_OR_EQUAL
            LESS -> FunctionType.LESS
            LESS_OR_EQUAL -> FunctionType.LESS_OR_EQUAL
            EQUAL -> FunctionType.EQUAL
            NOT_EQUAL -> FunctionType.NOT_EQUAL
            AND -> FunctionType.AND
            OR -> FunctionType.OR
            NONE -> FunctionType.NONE
        }
    }
}
