/*
 * Holds a text with embedded expressions, each written as PLACE_HOLDER_CHAR followed by a braced
 * body, and renders it with every expression replaced by its value. The secondary constructor
 * scans the text once, parsing each body with Lexer and TokenParser and recording the inclusive
 * range it spans; render splices the values into the original text over those ranges.
 */
package expression

class LinkTemplate(
    private val stringExpression: String,
    private var operations: List<Value>,
    private var ranges: List<IntRange>
) {

    constructor(string: String, linkDelegate: VariableSource? = null) : this(string, arrayListOf(), arrayListOf()) {
        val tempOperations = arrayListOf<Value>()
        val tempRanges = arrayListOf<IntRange>()
        var index = 0
        while (index < string.length) {
            if (string[index] == PLACE_HOLDER_CHAR) {
                // A placeholder character without a following '{' stays literal text.
                if (index + 1 < string.length && string[index + 1] == '{') {
                    val (str, i) = readPlaceholder(string, index + 2)
                    val lexer = Lexer(str)
                    val parser = TokenParser(lexer.head, linkDelegate)
                    tempOperations.add(parser.parse())
                    // With the placeholder at index 2 and its '}' at 7 the range is 2..7, and
                    // index then steps past the brace.
                    tempRanges.add(IntRange(index, i))
                    index = i
                }
            }
            index++
        }

        // The primary constructor's lists are var so they can be filled here after delegating with
        // empty ones.
        operations = tempOperations.toList()
        ranges = tempRanges.toList()
    }

    /**
     * index is just past the opening quote. Returns the text rewrapped in single quotes, with each
     * backslash and the character after it kept as written, plus the index of the closing
     * quote.
     */
    private fun readQuoted(string: String, index: Int): Pair<String, Int> {
        var startIndex = index
        var str = "'"
        while (startIndex < string.length) {
            if (string[startIndex] == '\'') {
                return Pair("$str'", startIndex)
            }

            if (string[startIndex] == '\\') {
                str += string[startIndex]
                startIndex++
                if (startIndex == string.length) {
                    // A backslash as the last character leaves the quote unclosed.
                    throw ParseException.ExpectingQuote
                }
            }

            str += string[startIndex]
            startIndex++
        }

        throw ParseException.ExpectingQuote
    }

    /**
     * Copies the body from index to the first '}' outside quotes and returns it with that brace's
     * index; quoted text goes through readQuoted, so a brace inside quotes does not end the body.
     */
    private fun readPlaceholder(string: String, index: Int): Pair<String, Int> {
        var startIndex = index
        var str = ""
        while (startIndex < string.length) {
            if (string[startIndex] == '}') {
                return Pair(str, startIndex)
            }

            if (string[startIndex] == '\'') {
                //Quoted section
                startIndex++
                if (startIndex == string.length) {
                    throw ParseException.ExpectingQuote
                }
                val (quoted, quoteIndex) = readQuoted(string, startIndex)
                str += quoted
                startIndex = quoteIndex + 1
                continue
            }

            str += string[startIndex]
            startIndex++
        }

        throw ParseException.ExpectingClosingBracket
    }


    fun render(): String {
        var result = stringExpression
        val total = operations.size
        // Replace from the last placeholder back so earlier ranges stay valid
        for (i in total - 1 downTo 0) {
            result = result.replaceRange(ranges[i], operations[i].value.toString())
        }
        return result
    }

}
