/*
 * Collects an infix run of operands and binary operators into a doubly linked list of Nodes, each
 * holding a left operand in value, an operator and a right operand in result, then folds the list
 * by precedence into one OperatorValue tree. Neighbouring nodes share their middle operand: a+b*c
 * becomes (a,+,b) and (b,*,c).
 */
package expression

import parser.operators.Node
import parser.operators.Operator

class NodeBuilder {
    private var head: Node? = null
    private var tail: Node? = null


    fun addOperator(operation: Operator) {
        if (head == null) {
            throw ParseException.WrongSyntax
        }

        if (tail?.operator == Operator.NONE){
            if (tail?.value == null){
                throw ParseException.ParsingError
            }
            tail?.operator = operation
            return
        }

        if (tail?.result == null){
            // Two operators in a row, as in "a + * b", leave the tail without a right operand.
            throw ParseException.ParsingError
        }

        val node = Node()
        node.operator = operation
        node.value = tail?.result
        tail?.right = node
        node.left = tail
        tail = node
    }

    fun addOperand(value: Value) {
        if (head == null) {
            head = Node()
            tail = head
        }

        if (tail?.value == null) {
            tail?.value = value
            return
        }

        if (tail?.result == null) {
            tail?.result = value
        }
    }

    fun build(): Value {
        head ?: throw ParseException.WrongSyntax

        // A lone operand is the whole expression; an operator lacking its right operand, as in "a
        // +", is rejected.
        if (head?.result == null && head?.value != null){
            if (head?.operator == Operator.NONE){
                return head!!.value!!
            }
            throw ParseException.UnknownOperator
        }

        // Precedence 1 folds first. A folded node is spliced out and its value becomes the left
        // neighbour's result and the right neighbour's value, so operators of equal precedence
        // fold left to right: a-b-c gives (a-b)-c.
        for (precedence in 1..4){
            var currentNode = head
            while (currentNode != null){
                if (currentNode.operator.precedence() == precedence){
                    val value = OperatorValue()
                    value.operator = currentNode.operator
                    val first = currentNode.value
                    val second = currentNode.result
                    if (first != null && second != null) {
                        value.arguments = listOf(first, second)
                    }
                    val left = currentNode.left
                    val right = currentNode.right

                    left?.right = right
                    left?.result = value

                    right?.left = left
                    right?.value = value

                    currentNode.left = null
                    currentNode.right = null
                    if (head == currentNode && right != null){
                        head = right
                    }


                    currentNode = right
                    continue
                }
                currentNode = currentNode.right
            }
        }

        // The last node has no neighbour to take its fold, so the final value is rebuilt from
        // head's fields.
        val value = OperatorValue()
        value.operator = head!!.operator
        value.arguments = listOf(head!!.value!!, head!!.result!!)
        return value
    }

}
