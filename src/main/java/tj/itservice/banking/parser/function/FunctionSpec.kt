/*
 * Pairs a function's parameter types and return type with its implementation.
 */
package tj.itservice.banking.parser.function

import expression.Value
import expression.ValueType

class FunctionSpec(
    val params: List<ValueType>,
    val returnType: ValueType,
    val function: (List<Value>) -> Any
)
