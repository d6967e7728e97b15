/*
 * Supplies variable values to expressions from a private JSON object and runs a manual timing
 * test. find reports each stored JSON value with a matching ValueType. runTest evaluates a sample
 * expression, fills the object, then renders a link built against this source and logs the elapsed
 * times.
 */
package expression

import android.util.Log
import org.json.JSONObject
import java.util.Date
import expression.LinkFactory.createLink
import expression.LinkFactory.evaluate

class JsonVariableSource : VariableSource {
    private var values = JSONObject()
    override fun find(identifier: String): Pair<ValueType, Any> {
        // opt returns null for a missing key, which is reported as NONE with a NullValue.
        val value = values.opt(identifier)
        if (value == null) {
            return Pair(ValueType.NONE, NullValue())
        } else {
            when (value) {
                is String -> return Pair(ValueType.STRING, value)
                is Int -> return Pair(ValueType.NUMBER, value)
                is Double -> return Pair(ValueType.NUMBER, value)
                is Boolean -> return Pair(ValueType.BOOL, value)
            }
        }
        // Any other stored type, including JSONObject.NULL, Long or nested objects, is also
        // reported as NONE.
        return Pair(ValueType.NONE, NullValue())
    }

    fun runTest() {
        val t1 = Date()
        val functions = mutableListOf<Value>()
        try {
            functions.addAll(listOf(
                "5.1".evaluate(),
            ))
        } catch (e: Exception) {
            println(e)
            Log.e("ERRRRRRRRRRR", e.toString())
        }



        // Stored as a String, so find reports "30" as STRING, not NUMBER.
        values.put("summ", "30")
        // Stored as a Double, so find reports NUMBER.
        values.put("year", 21.0)
        values.put("date", "26 of february")

        values.put("my_summ_text", "650")

        values.put("myvar", "SrtSTRstr")

        val a = """
        ⒡{(pow(2,3))}
        """.createLink(this)
        val t2 = Date()
        functions.forEach {
            Log.e("dsdasdasd", it.asIntOrNull().toString())
        }

        Log.e("asasasas", a.render())


        val t3 = Date()
        Log.e("TEST", "====================================================")
        // Date.time is in milliseconds, so these are millisecond differences.
        Log.e("TEST", "evaluating\t- " + (t3.time - t2.time).toString())
        Log.e("TEST", "all\t\t\t- " + (t3.time - t1.time).toString())
    }
}
