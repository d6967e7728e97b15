package parser.tokens

import parser.operators.Operator as OperatorType
import tj.itservice.banking.parser.function.FunctionType

/**
 * One token of a formula, as expression.Lexer reads it and expression.TokenParser consumes it.
 */
sealed class Token {
    object OpenParen : Token()
    object CloseParen : Token()
    object Comma : Token()
    data class Text(val value: String) : Token()
    data class Number(val value: Double) : Token()
    data class Bool(val value: Boolean) : Token()
    data class Variable(val value: String) : Token()
    data class Function(val value: FunctionType) : Token()
    data class Operator(val value: OperatorType) : Token()
}
