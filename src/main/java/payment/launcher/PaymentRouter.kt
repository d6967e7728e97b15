/*
 * Turns one payment-list entry or one saved template, both given as JSON, into an Intent for the
 * screen that handles it. A template is recognised by its Form_Data array: the first element of
 * that array becomes the descriptor, which supplies Template_ID, Name and ID, while the outer
 * object keeps the saved values such as Account, Number and Sum. The descriptor's Template_ID
 * picks the target activity, and the template branches prefill extras. A shared step then adds id,
 * title and data. Some IDs act through ITSCore and yield null, as do disabled entries, unknown IDs
 * and any exception.
 */
package payment.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import org.json.JSONObject
import timber.log.Timber
import tj.itservice.banking.BankInfoActivity
import tj.itservice.banking.BankServicesActivity
import tj.itservice.banking.CashWithDrawActivity
import tj.itservice.banking.GroupPaymentActivity
import tj.itservice.banking.ITSCore
import tj.itservice.banking.IdentifyCardActivity
import tj.itservice.banking.SearchPayByNumActivity
import tj.itservice.banking.WebPaymentActivity
import tj.itservice.banking.bank_services.eat.pizza.PizzaActivity
import tj.itservice.banking.bank_services.eco_charging.EcoChargingActivity
import tj.itservice.banking.counterparty.CounterPartyApplicationActivity
import tj.itservice.banking.credit.ApplicationCreditActivity
import tj.itservice.banking.credit.CreditLoanLine
import tj.itservice.banking.credit.ProductRegularCreditActivity
import tj.itservice.banking.deposit.DepositNewActivity
import tj.itservice.banking.money_transfer.TransferActivity
import tj.itservice.banking.money_transfer.TransferMainActivity
import tj.itservice.banking.order_card.OrderCardProductActivity
import tj.itservice.banking.overdraft.OverdraftApplicationActivity
import tj.itservice.banking.overdraft.OverdraftListActivity
import tj.itservice.banking.payment.form.PaymentByNumber
import tj.itservice.banking.payment.form.PaymentByNumberSFPActivity
import tj.itservice.banking.payment.form.PaymentExchange
import tj.itservice.banking.payment.form.PaymentGetLoan
import tj.itservice.banking.payment.form.PaymentInsuranceActivity
import tj.itservice.banking.payment.form.PaymentPerevod
import tj.itservice.banking.payment.form.PaymentPhoneNumber
import tj.itservice.banking.payment.form.PaymentSotovaya
import tj.itservice.banking.payment.form.PaymentToCardActivity
import tj.itservice.banking.payment.form.PaymentTransferVisaPlus
import tj.itservice.banking.payment.form.PreRusToTajActivity
import tj.itservice.banking.payment.form.RusCardToTajActivity

object PaymentRouter {
    /**
     * Builds the Intent of the form that serves the given payment entry or template;
     * returns null when the entry is disabled, unknown or handled without a new screen.
     */
    fun buildIntent(context: Context, jsonObject: JSONObject): Intent? {
        // entry is the descriptor. It is the whole object for plain entries and is replaced by
        // Form_Data's first element for templates, so later code reads type fields from entry and
        // saved values from jsonObject.
        var entry = jsonObject
        try {
            val hasTemplates = jsonObject.has("Form_Data")
            val isEnabled: Boolean
            val message: String
            val hasName: Boolean
            if (hasTemplates) {
                val array = jsonObject.getJSONArray("Form_Data")
                // Only the first element is used. An empty Form_Data array or an element that is
                // not an object throws here and ends in the catch below with null.
                entry = array.getJSONObject(0)
                // hasName marks templates whose descriptor carries Template_Name; it changes the
                // extras sent for IDs 2, 5, 26 and 12.
                hasName = entry.has("Template_Name")
                // Templates skip the enabled check entirely, so the inform message never blocks
                // them.
                isEnabled = true
                message = ""
            } else {
                // A plain entry without an Enabled key counts as disabled and is rejected with its
                // InformMessage.
                isEnabled = jsonObject.optBoolean("Enabled", false)
                message = jsonObject.optString("InformMessage", "")
                hasName = false
            }

            // A missing Template_ID becomes an empty string, which matches no branch and yields
            // null.
            val templateId = entry.optString("Template_ID")
            if (!isEnabled && !hasTemplates) {
                // The toast is shown whatever the message text, and then no Intent is returned.
                ITSCore.createStyledToast(context, message, Toast.LENGTH_LONG).show()
                return null
            }

            // Example: the plain entry {Enabled:true, Template_ID:"24", ID:"7", Name:"Web"} gives
            // WebPaymentActivity with id "7", title "Web" and data holding the entry JSON, all
            // added by the shared step below.
            val targetIntent: Intent? = when (templateId) {
                "0" -> Intent(context, GroupPaymentActivity::class.java).apply {
                    // Entry "031" takes its list from ITSCore.getOperatorChildren(). Any other
                    // group passes the text of its own Child value, or an empty string when it has
                    // none.
                    putExtra(
                        "data",
                        if (entry.optString("ID") == "031")
                            ITSCore.getOperatorChildren().toString()
                        else entry.optString("Child")
                    )
                }
                "1", "2", "6" -> Intent(context, PaymentPerevod::class.java).apply {
                    // mode carries the ID ("1", "2" or "6") for plain entries too; the prefill
                    // below applies only to templates.
                    putExtra("mode", templateId)
                    if (hasTemplates) {
                        when (templateId) {
                            "1" -> {
                                // Each value goes through ITSCore.orDefault with two candidates:
                                // the template's own key first, then the descriptor field or the
                                // Sender_/Receiver_ key.
                                putExtra("ID", ITSCore.orDefault(jsonObject.optString("Template"), entry.optString("Template_ID")))
                                putExtra("title", ITSCore.orDefault(jsonObject.optString("Operation"), entry.optString("Name")))
                                putExtra("from", ITSCore.orDefault(jsonObject.optString("Account"), jsonObject.optString("Sender_Account")))
                                putExtra("to", ITSCore.orDefault(jsonObject.optString("Number"), jsonObject.optString("Receiver_Account")))
                                putExtra("senderSumm", ITSCore.orDefault(jsonObject.optString("Sum"), jsonObject.optString("Sender_Sum")))
                            }
                            "6" -> {
                                putExtra("title", jsonObject.optString("Operation"))
                                // Unlike modes 1 and 2, this ID is put as an Int from optInt, 0
                                // when Template is missing or not numeric, so the receiving screen
                                // must read an Int.
                                putExtra("ID", jsonObject.optInt("Template"))
                            }
                            "2" -> {
                                putExtra("title", ITSCore.orDefault(jsonObject.optString("Operation"), entry.optString("Name")))
                                putExtra("ID", ITSCore.orDefault(jsonObject.optString("Template"), entry.optString("Template_ID")))
                                putExtra("from", ITSCore.orDefault(jsonObject.optString("Account"), jsonObject.optString("Sender_Account")))
                                putExtra("senderSumm", ITSCore.orDefault(jsonObject.optString("Sum"), jsonObject.optString("Sender_Sum")))
                                putExtra("to", ITSCore.orDefault(jsonObject.optString("Number"), jsonObject.optString("Receiver_Account")))
                                // Purpose is copied only for templates whose descriptor has no
                                // Template_Name.
                                if (!hasName) {
                                    putExtra("purpose", jsonObject.optString("Purpose"))
                                }
                            }
                        }
                    }
                }
                "3" -> Intent(context, PaymentExchange::class.java).apply {
                    // Exchange templates prefill the title, the accounts and the sum; plain
                    // entries open the form with only the shared extras.
                    if (hasTemplates) {
                        putExtra("title", ITSCore.orDefault(jsonObject.optString("Operation"), entry.optString("Name")))
                        putExtra("to", ITSCore.orDefault(jsonObject.optString("Number"), jsonObject.optString("Receiver_Account")))
                        putExtra("from", ITSCore.orDefault(jsonObject.optString("Account"), jsonObject.optString("Sender_Account")))
                        putExtra("senderSumm", ITSCore.orDefault(jsonObject.optString("Sum"), jsonObject.optString("Sender_Sum")))
                    }
                }
                "4" -> Intent(context, PaymentGetLoan::class.java)
                "5", "26" -> Intent(context, PaymentSotovaya::class.java).apply {
                    if (hasTemplates) {
                        putExtra("title", entry.optString("Name"))
                        // fill marks prefilled mode, and values hands over the whole template JSON
                        // so the form can read its fields.
                        putExtra("fill", true)
                        putExtra("values", jsonObject.toString())
                        // isNull is true for a missing key as well as for a JSON null, so the
                        // extra is added only when a real value exists.
                        if (!jsonObject.isNull("Number_Additional")) {
                            putExtra("fill_number_edition", jsonObject.optString("Number_Additional"))
                        }
                        if (!hasName) {
                            // This is the only id a template gets, because the shared step adds id
                            // for plain entries only.
                            putExtra("id", jsonObject.optString("Payment_ID"))
                        }
                    }
                }
                "10" -> Intent(context, PaymentPhoneNumber::class.java).apply {
                    if (hasTemplates) {
                        putExtra("title", ITSCore.orDefault(jsonObject.optString("Operation"), entry.optString("Name")))
                        putExtra("to", jsonObject.optString("Number"))
                        putExtra("from", ITSCore.orDefault(jsonObject.optString("Account"), jsonObject.optString("Sender_Account")))
                        putExtra("senderSumm", ITSCore.orDefault(jsonObject.optString("Sender_Sum"), jsonObject.optString("Sum")))
                    }
                }
                "11" -> {
                    // IDs 11 and 12 need a linked account. Without one, the add-card dialog is
                    // shown and null is returned, so no screen opens.
                    if (ITSCore.getLinkedAccount().isNullOrEmpty()) {
                        ITSCore.showAddCardDialog()
                        null
                    } else Intent(context, PaymentPerevod::class.java).apply {
                        if (hasTemplates) {
                            putExtra("title", entry.optString("Name"))
                            putExtra("mode", "11")
                            putExtra("from", jsonObject.optString("Account"))
                            putExtra("to", jsonObject.optString("Number"))
                            putExtra("senderSumm", jsonObject.optString("Sum"))
                        } else {
                            // The flag is the String "true", not a Boolean, so the receiving
                            // screen must read it as a string.
                            putExtra("fromPaymentList", "true")
                        }
                    }
                }
                "12" -> {
                    if (ITSCore.getLinkedAccount().isNullOrEmpty()) {
                        ITSCore.showAddCardDialog()
                        null
                    } else Intent(context, PaymentByNumber::class.java).apply {
                        if (hasTemplates) {
                            putExtra("title", entry.optString("Name"))
                            putExtra("number", jsonObject.optString("Number"))
                            // Named templates send their Number as fromCard; unnamed ones send
                            // Sender_Account under the separate key fromCard2.
                            if (hasName) {
                                putExtra("fromCard", jsonObject.optString("Number"))
                            } else {
                                putExtra("fromCard2", jsonObject.optString("Sender_Account"))
                            }
                        }
                    }
                }
                "14" -> Intent(context, RusCardToTajActivity::class.java)
                "15" -> Intent(context, TransferMainActivity::class.java)
                "16", "18" -> Intent(context, TransferActivity::class.java).apply {
                    // templateID tells the shared TransferActivity whether it was opened as "16"
                    // or "18".
                    putExtra("templateID", templateId)
                }
                "17" -> Intent(context, CounterPartyApplicationActivity::class.java)
                "19" -> Intent(context, OverdraftApplicationActivity::class.java)
                "20" -> Intent(context, CashWithDrawActivity::class.java)
                "21", "22" -> Intent(context, OverdraftListActivity::class.java).apply {
                    // mode passes "21" or "22" to the shared list screen.
                    putExtra("mode", templateId)
                    if (hasTemplates) {
                        putExtra("title", entry.optString("Name"))
                    }
                }
                "23" -> {
                    // Templates pass the outer object's ID and Name, not the descriptor's; for
                    // plain entries, entry is that same outer object.
                    ITSCore.openServiceGroup(
                        if (hasTemplates) jsonObject.optString("ID") else entry.optString("ID"),
                        if (hasTemplates) jsonObject.optString("Name") else entry.optString("Name")
                    )
                    // The group is opened through ITSCore, so null is returned and the shared step
                    // below is skipped.
                    null
                }
                "24" -> Intent(context, WebPaymentActivity::class.java).apply {
                    if (hasTemplates) {
                        putExtra("title", entry.optString("Name"))
                    }
                }
                "25" -> Intent(context, IdentifyCardActivity::class.java).apply {
                    if (hasTemplates) {
                        putExtra("title", entry.optString("Name"))
                    }
                }
                "27" -> Intent(context, SearchPayByNumActivity::class.java)
                "28" -> Intent(context, PaymentToCardActivity::class.java).apply {
                    if (hasTemplates) {
                        putExtra("title", entry.optString("Name"))
                        putExtra("fill", true)
                        // This is the same prefill as IDs 5 and 26, except that no Payment_ID is
                        // sent.
                        if (!jsonObject.isNull("Number_Additional")) {
                            putExtra("fill_number_edition", jsonObject.optString("Number_Additional"))
                        }
                        putExtra("values", jsonObject.toString())
                    }
                }
                "29" -> Intent(context, PreRusToTajActivity::class.java)
                "30" -> Intent(context, PizzaActivity::class.java)
                "31" -> Intent(context, DepositNewActivity::class.java)
                "32" -> Intent(context, OrderCardProductActivity::class.java)
                "33" -> Intent(context, ApplicationCreditActivity::class.java)
                "34" -> Intent(context, PaymentInsuranceActivity::class.java)
                "35" -> Intent(context, PaymentByNumberSFPActivity::class.java)
                "36" -> Intent(context, ProductRegularCreditActivity::class.java)
                "37" -> Intent(context, CreditLoanLine::class.java)
                "39" -> Intent(context, EcoChargingActivity::class.java)
                "40", "41" -> Intent(context, PaymentTransferVisaPlus::class.java)
                "98" -> Intent(context, BankInfoActivity::class.java)
                "99" -> Intent(context, BankServicesActivity::class.java)
                else -> null
            }

            // Shared extras are added only when a branch produced an Intent.
            if (templateId != "23" && targetIntent != null) {
                if (!hasTemplates) {
                    // Plain entries get id and title from their own ID and Name; template branches
                    // set title themselves where it is needed.
                    targetIntent.putExtra("id", entry.optString("ID"))
                    targetIntent.putExtra("title", entry.optString("Name"))
                }
                if (templateId != "0") {
                    // data holds the descriptor JSON, which is the Form_Data element for
                    // templates. ID "0" is skipped so that its group list, put under the same key
                    // earlier, is not overwritten.
                    targetIntent.putExtra("data", entry.toString())
                }
            }

            return targetIntent
        } catch (e: Exception) {
            // Any failure, such as Form_Data not being an array, is logged at debug level and
            // returned as the same null as a disabled or unknown entry.
            Timber.tag("groupPaymentException").d(e.message ?: "Unknown error")
            return null
        }
    }
}
