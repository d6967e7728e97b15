/*
 * Looks up dot-separated variable names in a replaceable JSON document and reports the scalar
 * found there with its value type. find splits the name with splitPath, walks it from json with
 * lookupPath, and classifies the result, giving NONE for anything that is not a number, string or
 * boolean.
 */
package expression

import org.json.JSONArray
import org.json.JSONObject

class JsonLinkResolver: VariableSource {

    var json = JSONObject()

    private fun lookupPath(json: JSONObject, path: List<Any>): Any? {
        var startJsonObject: Any? = json
        for (element in path) {
            startJsonObject = when {
                // A segment of the wrong kind for the current node, such as an Int against an
                // object, ends the lookup with null.
                element is Int && startJsonObject is JSONArray -> {
                    startJsonObject.opt(element)
                }
                element is String && startJsonObject is JSONObject -> {
                    startJsonObject.opt(element)
                }
                else -> null
            }
            startJsonObject ?: return null
        }
        return startJsonObject
    }

    private fun splitPath(variable: String): List<Any> {
        return variable.split(".").map {
            // "items.2.name" becomes ["items", 2, "name"].
            it.toIntOrNull() ?: it
        }
    }

    override fun find(identifier: String): Pair<ValueType, Any> {
        val path = splitPath(identifier)
        val value = lookupPath(json, path)

        return when (value) {
            is Number -> {
                Pair(ValueType.NUMBER, value)
            }
            is String -> {
                Pair(ValueType.STRING, value)
            }
            is Boolean -> {
                Pair(ValueType.BOOL, value)
            }
            else -> Pair(ValueType.NONE, NullValue())
        }
    }


}
