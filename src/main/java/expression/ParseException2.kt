package expression

/**
 * Each case is a singleton, so its stack trace is filled in once, when first created, not at each
 * throw. It carries no message.
 */
sealed class ParseException2 : Exception() {
    data object CannotParseNumber : ParseException2()
    data object ExpectingClosingBracket : ParseException2()
    data object ExpectingOpeningBracket : ParseException2()
    data object ExpectingQuote : ParseException2()
    data object FunctionExpectingCommaOrParens : ParseException2()
    data object NotConstant : ParseException2()
    data object ParamNotMatching : ParseException2()
    data object ParsingError : ParseException2()
    data object ReachedEndOfExpression : ParseException2()
    data object UnknownCharacter : ParseException2()
    data object UnknownOperator : ParseException2()
    data object WftIsThis : ParseException2()
    data object WrongSyntax : ParseException2()
}
