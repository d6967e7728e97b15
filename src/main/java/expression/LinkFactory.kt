/*
 * String extensions that either wrap text as a LinkTemplate of embedded placeholders or lex and
 * parse the whole text as one expression against the given variable source.
 */
package expression

const val PLACE_HOLDER_CHAR = '\u24a1'

object LinkFactory {
    fun String.createLink(linkDelegate: VariableSource? = null): LinkTemplate {
        return LinkTemplate(this, linkDelegate)
    }

    fun String.evaluate(linkDelegate: VariableSource? = null): Value {
        val lexer = Lexer(this)
        val parser = TokenParser(lexer.head, linkDelegate)
        return parser.parse()
    }

    /**
     * Only a ParseException becomes null.
     */
    fun String.createLinkOrNull(linkDelegate: VariableSource? = null): LinkTemplate? {
        return try {
            LinkTemplate(this, linkDelegate)
        } catch (e: ParseException) {
            null
        }
    }
}
