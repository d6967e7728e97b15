/*
 * Filters and looks up account records held as JSON, mostly by parsing an account list string and
 * returning a new JSONArray of the entries whose Type, Currency, Mnemonic or Account fields pass a
 * test. Payment condition rows pair a debit side (Type_DB, Currency_DB) with a credit side
 * (Type_CR, Currency_CR), and the condition-based selectors match one side and keep accounts
 * fitting the other. selectCreditAccounts, findAccount and mergeIntoCachedAccounts share the
 * cached account array text in ChatState.draftText, which the merge rewrites and the other two
 * read.
 */
package accounts

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.utils.JsonUtils
import timber.log.Timber

object AccountSelector {

    /**
     * Keeps the accounts whose Type does not occur anywhere inside type; since this is a substring
     * test, type "CARD,LOAN" drops Type "CARD", "LOAN" and also "AR".
     */
    fun filterByType(depositList: String?, type: String): JSONArray {
        val filteredArray = JSONArray()
        if (depositList.isNullOrEmpty()) return filteredArray
        val sourceArray = JsonUtils.parseJsonArray(depositList)
        for (i in 0 until sourceArray.length()) {
            val jsonObject = JsonUtils.optJsonObject(sourceArray, i)
            if (!type.contains(JsonUtils.optString(jsonObject, "Type")))
                filteredArray.put(jsonObject)
        }
        return filteredArray
    }

    // An account is kept as soon as one of the given types differs from its own type
    @Throws(JSONException::class)
    fun filterByTypeArray(depositList: String?, types: Array<String>): JSONArray {
        val filteredArray = JSONArray()
        if (depositList.isNullOrEmpty()) return filteredArray
        val sourceArray = JsonUtils.parseJsonArray(depositList)
        // Example with types ["A", "B"]: an account of Type "A" fails the first check and passes
        // the second, and the break adds it only once; an empty types array adds nothing.
        for (i in 0 until sourceArray.length()) {
            for (type in types) {
                val jsonObject = JsonUtils.optJsonObject(sourceArray, i)
                if (type != JsonUtils.optString(jsonObject, "Type")) {
                    filteredArray.put(sourceArray.get(i))
                    break
                }
            }
        }
        return filteredArray
    }

    /**
     * Reads the cached list from ChatState.draftText; the JSONArray constructor throws if that
     * text is not a JSON array.
     */
    fun selectCreditAccounts(crAccount: JSONObject, cond: JSONArray, isDebit: Boolean): JSONArray {
        val accountsArray = JSONArray(ChatState.draftText)
        Timber.tag("crAccount").d(crAccount.toString())
        val cleanCreditList = JSONArray()
        val representedAccNumbers = mutableSetOf<String>()
        val crType = crAccount.optString("Type")
        val crCurrency = crAccount.optString("Currency")
        val crAccNumber = crAccount.optString("Account")
        val matchedPairs = mutableSetOf<Pair<String, String>>()

        for (i in 0 until cond.length()) {
            val condition = cond.getJSONObject(i)
            // With isDebit the condition's credit side is compared with crAccount and its debit
            // side becomes the allowed pair; otherwise the sides swap. The four-item list is
            // destructured via component1 to component4.
            val (condType, condCurrency, allowedType, allowedCurrency) =
                if (isDebit) {
                    listOf(
                        condition.optString("Type_CR"),
                        condition.optString("Currency_CR"),
                        condition.optString("Type_DB"),
                        condition.optString("Currency_DB")
                    )
                } else {
                    listOf(
                        condition.optString("Type_DB"),
                        condition.optString("Currency_DB"),
                        condition.optString("Type_CR"),
                        condition.optString("Currency_CR")
                    )
                }
            if (condType == crType && condCurrency == crCurrency) {
                matchedPairs.add(allowedType to allowedCurrency)
            }
        }
        for (i in 0 until accountsArray.length()) {
            val account = accountsArray.getJSONObject(i)
            val accType = account.optString("Type")
            val accCurrency = account.optString("Currency")
            val accNumber = account.optString("Account")
            // Keeps cache order, skips crAccount itself by number, and through
            // representedAccNumbers keeps only the first entry per account number.
            if ((accType to accCurrency) in matchedPairs && accNumber != crAccNumber) {
                if (!representedAccNumbers.contains(accNumber)) {
                    cleanCreditList.put(account)
                    representedAccNumbers.add(accNumber)
                }
            }
        }
        return cleanCreditList
    }

    /**
     * Keeps accounts whose Type and Currency equal the debit side of any condition; the credit
     * fields are not read.
     */
    fun selectByPaymentConditions(
        depositList: String?,
        paymentConditions: JSONArray
    ): JSONArray {
        val depositArray = JsonUtils.parseJsonArray(depositList)
        val result = JSONArray()
        val seenAccounts = mutableSetOf<String>()

        for (i in 0 until paymentConditions.length()) {
            val condition = JsonUtils.optJsonObject(paymentConditions, i)
            val allowedType = JsonUtils.optString(condition, "Type_DB")
            val allowedCurrency = JsonUtils.optString(condition, "Currency_DB")

            val filtered = (0 until depositArray.length())
                .map { JsonUtils.optJsonObject(depositArray, it) }
                .filter {
                    JsonUtils.optString(it, "Type") == allowedType &&
                            JsonUtils.optString(it, "Currency") == allowedCurrency
                }

            for (account in filtered) {
                val accountNumber = JsonUtils.optString(account, "Account")
                // Set.add returns false for a number already seen, so an account matched by
                // several conditions appears once, grouped under the first condition it matched.
                if (seenAccounts.add(accountNumber)) {
                    result.put(account)
                }
            }
        }

        return result
    }

    /**
     * Collects accounts fitting the credit side of each condition whose debit side equals
     * selectedType and selectedCurrency.
     */
    fun selectCreditAccountsFor(
        allAccounts: String?,
        selectedType: String,
        selectedCurrency: String,
        paymentConditions: JSONArray
    ): JSONArray {
        Timber.tag("#t_selectedType").d(selectedType)
        Timber.tag("#t_selectedCurrency").d(selectedCurrency)
        val accountsArray = JsonUtils.parseJsonArray(allAccounts)
        val cleanCreditList = JSONArray()
        for (i in 0 until paymentConditions.length()) {
            val condition = JsonUtils.optJsonObject(paymentConditions, i)
            if (
                JsonUtils.optString(condition, "Type_DB") == selectedType &&
                JsonUtils.optString(condition, "Currency_DB") == selectedCurrency
            ) {
                val typeCr = JsonUtils.optString(condition, "Type_CR")
                val currencyCr = JsonUtils.optString(condition, "Currency_CR")
                val matchingAccounts = (0 until accountsArray.length())
                    .map { JsonUtils.optJsonObject(accountsArray, it) }
                    .filter {
                        JsonUtils.optString(it, "Type") == typeCr &&
                                JsonUtils.optString(it, "Currency") == currencyCr
                    }
                // No deduplication: if two matching conditions name the same credit Type and
                // Currency, each such account is added twice.
                for (acc in matchingAccounts) {
                    cleanCreditList.put(acc)
                }
            }
        }

        Timber.tag("#t_cleanCreditList").d(cleanCreditList.toString())
        return cleanCreditList
    }

    fun filterByMnemonic(
        allAccounts: String?,
        types: String,
        mnemonic: String,
        isExchange: Boolean
    ): JSONArray {
        val accountsArray = JsonUtils.parseJsonArray(allAccounts)
        // Empty pieces are dropped, so "A,,B" gives {A, B}; pieces are not trimmed, so "A, B"
        // gives " B".
        val typeSet = types.split(",").filter { it.isNotEmpty() }.toSet()
        val result = JSONArray()

        (0 until accountsArray.length())
            .map { JsonUtils.optJsonObject(accountsArray, it) }
            .filter { acc ->
                // Exchange keeps accounts with another mnemonic, otherwise only the given one
                val mnemonicMatch = if (isExchange) {
                    JsonUtils.optString(acc, "Mnemonic") != mnemonic
                } else {
                    JsonUtils.optString(acc, "Mnemonic") == mnemonic
                }
                mnemonicMatch && JsonUtils.optString(acc, "Type") in typeSet
            }
            .forEach { result.put(it) }

        return result
    }

    /**
     * An empty currency switches off the currency test, so every account whose Type is listed is
     * kept.
     */
    fun filterByTypeList(jsonString: String, types: String): JSONArray {
        return filterByTypeAndCurrency(jsonString, types, "")
    }

    fun filterByTypeAndCurrency(
        jsonString: String,
        types: String,
        currency: String
    ): JSONArray {
        val srcArray = JsonUtils.parseJsonArray(jsonString)
        val newArray = JSONArray()
        val typeSet = types.split(",").filter { it.isNotEmpty() }.toSet()
        val currencySet = currency.split(",").filter { it.isNotEmpty() }.toSet()

        for (i in 0 until srcArray.length()) {
            val obj = JsonUtils.optJsonObject(srcArray, i)
            val objType = JsonUtils.optString(obj, "Type")
            val objCurrency = JsonUtils.optString(obj, "Currency")
            // Type must equal a listed value exactly; currencies are checked only when the raw
            // currency argument is non-empty, e.g. types "A" with currency "USD,EUR" keeps an A
            // account in EUR but not in GBP.
            if (objType in typeSet) {
                if (currency.isEmpty()) {
                    newArray.put(obj)
                } else if (objCurrency in currencySet) {
                    newArray.put(obj)
                }
            }
        }
        return newArray
    }

    /**
     * Returns the first cached entry whose Account equals accountNumber, or null. An entry without
     * Account makes getString throw, and the catch then ends the search with null; unparsable
     * cache text ends the same way.
     */
    fun findAccount(accountNumber: String): JSONObject? {
        try {
            val accounts = JSONArray(ChatState.draftText)
            for (i in 0 until accounts.length()) {
                val accountObj = accounts.getJSONObject(i)
                if (accountObj.getString("Account") == accountNumber) {
                    return accountObj
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }

    // Replaces cached accounts with fresh entries that have the same account number
    fun mergeIntoCachedAccounts(js: String) {
        // Unlike findAccount, a JSONException from unparsable cache text is not caught here.
        val cachedAccounts = JSONArray(ChatState.draftText)
        val newAccounts = JsonUtils.parseJsonArray(js)

        val accountMap = mutableMapOf<String, JSONObject>()
        for (i in 0 until newAccounts.length()) {
            val obj = JsonUtils.optJsonObject(newAccounts, i)
            // If js lists an account number twice, the later entry wins.
            accountMap[JsonUtils.optString(obj, "Account")] = obj
        }

        for (i in 0 until cachedAccounts.length()) {
            val cached = JsonUtils.optJsonObject(cachedAccounts, i)
            val accNum = JsonUtils.optString(cached, "Account")
            if (accountMap.containsKey(accNum)) {
                // Replacement happens at the same index; accounts only in js are not added, so the
                // cache keeps its length and order.
                cachedAccounts.put(i, accountMap[accNum])
            }
        }

        ChatState.draftText = cachedAccounts.toString()
    }
}
