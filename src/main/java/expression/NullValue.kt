/*
 * Stands in for an absent or unresolved value and prints as "null".
 */
package expression

class NullValue {
    override fun toString(): String {
        return "null"
    }
}
