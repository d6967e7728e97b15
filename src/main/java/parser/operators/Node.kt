/*
 * Binary tree node with left and right children, an operand value, a result slot and an operator;
 * equality and hashing use object identity only.
 */
package parser.operators

import expression.Value

class Node {
    var left: Node? = null
    var right: Node? = null
    var value: Value? = null
    var result: Value? = null
    var operator: Operator = Operator.NONE

    override fun equals(other: Any?): Boolean {
        return other is Node && this === other
    }

    override fun hashCode(): Int {
        return System.identityHashCode(this)
    }
}
