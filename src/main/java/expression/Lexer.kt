/*
 * Turns an expression string into a linked chain of tokens when the Lexer is constructed, and
 * exposes the first node as head. tokenize scans left to right and dispatches on the current
 * character to reader helpers. Each helper returns what it read together with the index where it
 * stopped, and appendToken links each token after the current tail. A ParseException from the scan
 * propagates out of the constructor, so no Lexer is produced for input that fails to tokenize.
 */
package expression

import parser.tokens.Token
import parser.tokens.TokenNode
import parser.operators.Operator
import tj.itservice.banking.parser.function.FunctionType

class Lexer(private var expression: String) {

    /**
     * Stays null when the input yields no tokens, for example an empty or whitespace-only string.
     */
    var head: TokenNode? = null
    private var tail: TokenNode? = null

    /**
     * The first token becomes both head and tail; each later token is linked after tail, and tail
     * then moves to it so the next token follows it.
     */
    private fun appendToken(token: Token) {
        val node = TokenNode(token)
        when {
            head == null -> {
                head = node
                tail = node
            }

            else -> {
                tail?.append(node)
                tail = node
            }
        }

    }

    /**
     * Branches that end in continue (numbers, names, operators) leave i just past what they read.
     * All other branches fall through to the shared nextIndex step at the bottom.
     */
    private fun tokenize() {
        var i = 0

        while (i < expression.length) {
            val c = expression[i]

            when {
                c == '(' -> {
                    appendToken(Token.OpenParen)
                }

                c == ')' -> {
                    appendToken(Token.CloseParen)
                }

                c == ',' -> {
                    appendToken(Token.Comma)
                }

                c == '\'' -> {
                    // Reading in a string
                    val (word, newIndex) = readString(expression, i + 1)
                    // newIndex is the position of the closing quote, and the shared step below
                    // moves past it.
                    i = newIndex
                    appendToken(Token.Text(word))
                }

                c.isDigit() -> {
                    // Reading in a number
                    val (number, newIndex) = readNumber(expression, i)
                    i = newIndex
                    appendToken(Token.Number(number))
                    // readNumber already returned the index after the last digit, so skipping the
                    // shared step avoids losing a character.
                    continue
                }

                c.isLetter() -> {
                    // Reading in a function name, boolean literal or variable name
                    val (text, newIndex) = readName(expression, i)
                    i = newIndex
                    // Function names are checked before true/false and variables, so a name known
                    // to FunctionType always becomes a Function token.
                    val funcType = FunctionType.fromName(text)
                    when {
                        funcType != FunctionType.NONE -> {
                            appendToken(Token.Function(funcType))
                        }

                        text == "true" || text == "false" -> {
                            appendToken(Token.Bool(text == "true"))
                        }

                        else -> {
                            appendToken(Token.Variable(text))
                        }
                    }
                    continue
                }

                // One or two characters form the symbol. For example, "<=" reads '<' then joins
                // '=', while "+5" stops at '+'. A symbol matching no Operator entry throws
                // UnknownOperator.
                c in "!/|%&*+-<=>" -> {
                    //Reading in an operator
                    var opStr = c.toString()
                    i = nextIndex(i)
                    // An operator can't be the last character of the expression
                    if (i >= expression.length) {
                        throw ParseException.ReachedEndOfExpression
                    }
                    if (expression[i] in "=|&!") {
                        opStr += expression[i]
                        i = nextIndex(i)
                    }
                    val operator = Operator.entries.firstOrNull { op -> op.symbol == opStr }
                        ?: throw ParseException.UnknownOperator
                    appendToken(Token.Operator(operator))
                    continue
                }

                // Whitespace produces no token and is skipped by the shared step.
                c.isWhitespace() -> {
                }

                else -> {
                    // For example, a double quote, '#' or a leading '.' as in ".5" is rejected
                    // here.
                    throw ParseException.UnknownCharacter
                }
            }
            i = nextIndex(i)
        }
    }

    /**
     * Collects digits and dots into one Double. For example, "3.14" gives 3.14 and the index after
     * '4', while "1.2.3" is collected whole and fails with CannotParseNumber.
     */
    private fun readNumber(text: String, startIndex: Int): Pair<Double, Int> {
        var result = ""
        var index = startIndex

        while (index < text.length && (text[index].isDigit() || text[index] == '.')) {
            result += text[index]
            index++
        }

        // Returning value as double
        return Pair(result.toDoubleOrNull() ?: throw ParseException.CannotParseNumber, index)
    }

    /**
     * Starts just after the opening quote and returns the text without quotes plus the index of
     * the closing quote. For example, 'it\'s' yields "its", because the backslash branch and the
     * index++ below together step over both characters.
     */
    private fun readString(text: String, startIndex: Int): Pair<String, Int> {
        var result = ""
        var index = startIndex

        while (index < text.length) {
            val char = text.elementAt(index)
            when (char) {
                '\'' -> {
                    // End of string
                    return Pair(result, index)
                }

                '\\' -> {
                    // Escape character: the character after it is skipped
                    index++
                }

                else -> result += text.elementAt(index)
            }
            index++
        }

        // Reached when the input ends before a closing quote.
        throw ParseException.ExpectingQuote
    }

    /**
     * Accepts letters, digits, '_' and '.', so "a.b_1" is one name. tokenize only calls this on a
     * letter, so the result has at least one character.
     */
    private fun readName(text: String, startIndex: Int): Pair<String, Int> {
        var result = ""
        var index = startIndex
        while (index < text.length && (text[index].isLetterOrDigit() || text[index] == '_' || text[index] == '.')) {
            result += text[index]
            index++
        }
        return if (result.isNotEmpty()) Pair(result, index) else throw ParseException.ParsingError
    }

    private fun nextIndex(index: Int): Int {
        // Throws only when index is already at or past the end. From the last character it returns
        // length, which ends the tokenize loop.
        return if (index < expression.length) index + 1 else throw ParseException.ReachedEndOfExpression
    }

    /**
     * A parse error is printed and rethrown to the caller.
     */
    init {
        try {
            tokenize()
        } catch (c: ParseException) {
            c.printStackTrace()
            throw c
        }
    }
}
