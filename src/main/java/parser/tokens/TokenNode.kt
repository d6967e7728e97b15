package parser.tokens

/**
 * A link of the lexer's singly linked token list.
 */
class TokenNode(val token: Token) {
    var next: TokenNode? = null
        private set

    fun append(node: TokenNode) {
        next = node
    }
}
