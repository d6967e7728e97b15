/*
 * Turns a linked list of tokens into a Value tree. parse walks the top level, feeding operands and
 * operators to a NodeBuilder; an opening parenthesis hands off to parseGroup and a function name
 * to parseFunction, which calls parseSequence once per argument. All of them share
 * currentTokenNode, and a nested call returns with it resting on its closing token, which the
 * caller's advance at the end of each loop step then skips.
 */
package expression

import parser.tokens.Token
import parser.tokens.TokenNode
import tj.itservice.banking.parser.function.FunctionType

class TokenParser(
    private var currentTokenNode: TokenNode?,
    private val linkDelegate: VariableSource? = null
) {
    /**
     * Parses one function argument, stopping at the first ')' or ',' and leaving the cursor on it
     * so parseFunction can tell whether more arguments follow; running out of tokens throws
     * WrongSyntax.
     */
    private fun parseSequence(): Value {
        val builder = NodeBuilder()
        while (true) {
            when (val currentToken = currentTokenNode?.token) {
                null -> break
                is Token.Number -> {
                    builder.addOperand(ConstantValue(currentToken.value))
                }
                is Token.Text -> {
                    builder.addOperand(ConstantValue(currentToken.value))
                }
                is Token.Bool -> {
                    builder.addOperand(ConstantValue(currentToken.value))
                }
                is Token.Variable -> {
                    // Variables carry linkDelegate, so their lookup goes through the source given
                    // to this parser.
                    builder.addOperand(VariableValue(currentToken.value, linkDelegate))
                }
                is Token.Operator -> {
                    builder.addOperator(currentToken.value)
                }
                is Token.Function -> {
                    // Step from the function name to its '(', which parseFunction expects.
                    currentTokenNode = currentTokenNode?.next
                    builder.addOperand(parseFunction(currentToken.value))
                }
                Token.OpenParen -> {
                    currentTokenNode = currentTokenNode?.next
                    builder.addOperand(parseGroup())
                }
                Token.CloseParen, Token.Comma -> {
                    return builder.build()
                }
            }
            currentTokenNode = currentTokenNode?.next
        }
        throw ParseException.WrongSyntax
    }

    /**
     * Expects the cursor on '(' and reads comma-separated arguments until ')'. An empty list such
     * as f() reaches NodeBuilder.build with no operand and throws WrongSyntax.
     */
    private fun parseFunction(functionType: FunctionType): FunctionValue {
        if (currentTokenNode?.token != Token.OpenParen) {
            throw ParseException.WrongSyntax
        }
        currentTokenNode = currentTokenNode?.next
        val arguments = arrayListOf<Value>()
        while (true) {
            // Reached when nothing follows the '(' or a comma.
            if (currentTokenNode == null) {
                break
            }

            arguments += parseSequence()

            if (currentTokenNode?.token == Token.CloseParen) {
                return FunctionValue(functionType, arguments)
            }

            if (currentTokenNode?.token != Token.Comma) {
                //next one must be comma , or close
                throw ParseException.FunctionExpectingCommaOrParens
            }
            currentTokenNode = currentTokenNode?.next
        }

        throw ParseException.FunctionExpectingCommaOrParens
    }

    /**
     * Parses up to the matching ')' after the caller has stepped past '('; a comma or the end of
     * input before it throws WrongSyntax.
     */
    private fun parseGroup(): Value {
        val builder = NodeBuilder()
        while (true) {
            when (val currentToken = currentTokenNode?.token) {
                is Token.Number -> {
                    builder.addOperand(ConstantValue(currentToken.value))
                }
                is Token.Text -> {
                    builder.addOperand(ConstantValue(currentToken.value))
                }
                is Token.Bool -> {
                    builder.addOperand(ConstantValue(currentToken.value))
                }
                is Token.Variable -> {
                    builder.addOperand(VariableValue(currentToken.value, linkDelegate))
                }
                is Token.Operator -> {
                    builder.addOperator(currentToken.value)
                }
                is Token.Function -> {
                    currentTokenNode = currentTokenNode?.next
                    builder.addOperand(parseFunction(currentToken.value))
                }
                Token.OpenParen -> {
                    currentTokenNode = currentTokenNode?.next
                    // A nested group returns on its own ')', which the advance below skips before
                    // this level looks for its own.
                    builder.addOperand(parseGroup())
                }
                Token.CloseParen -> {
                    return builder.build()
                }
                else -> throw ParseException.WrongSyntax
            }
            currentTokenNode = currentTokenNode?.next
        }
    }

    /**
     * Parses all tokens as one expression; a ')' or ',' at the top level throws WrongSyntax, and
     * an empty token list reaches build with no head and throws WrongSyntax too.
     */
    fun parse(): Value {
        val builder = NodeBuilder()

        while (currentTokenNode != null) {
            when (val currentToken = currentTokenNode?.token) {
                is Token.Number -> {
                    builder.addOperand(ConstantValue(currentToken.value))
                }
                is Token.Text -> {
                    builder.addOperand(ConstantValue(currentToken.value))
                }
                is Token.Bool -> {
                    builder.addOperand(ConstantValue(currentToken.value))
                }
                is Token.Variable -> {
                    builder.addOperand(VariableValue(currentToken.value, linkDelegate))
                }
                is Token.Operator -> {
                    builder.addOperator(currentToken.value)
                }
                is Token.Function -> {
                    currentTokenNode = currentTokenNode?.next
                    builder.addOperand(parseFunction(currentToken.value))
                }
                Token.OpenParen -> {
                    currentTokenNode = currentTokenNode?.next
                    builder.addOperand(parseGroup())
                }
                else -> throw ParseException.WrongSyntax
            }
            currentTokenNode = currentTokenNode?.next
        }
        return builder.build()
    }

}
