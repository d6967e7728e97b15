/*
 * Formula parse failures as a closed set of singleton cases, so a catcher can match each kind with
 * an exhaustive when.
 */
package expression

/**
 * Exception gets no message, so each case is told apart by its type; data object makes its
 * toString the case's name.
 */
sealed class ParseException : Exception() {
    data object CannotParseNumber : ParseException()
    data object ExpectingClosingBracket : ParseException()
    data object ExpectingOpeningBracket : ParseException()
    data object ExpectingQuote : ParseException()
    data object FunctionExpectingCommaOrParens : ParseException()
    data object NotConstant : ParseException()
    data object ParamNotMatching : ParseException()
    data object ParsingError : ParseException()
    data object ReachedEndOfExpression : ParseException()
    data object UnknownCharacter : ParseException()
    data object UnknownOperator : ParseException()
    data object WftIsThis : ParseException()
    data object WrongSyntax : ParseException()
}
