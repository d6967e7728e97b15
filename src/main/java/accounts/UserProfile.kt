/*
 * Keeps a user profile as process-wide mutable strings: loadProfile takes a response object, reads
 * its Data member and copies each field into a property that holds its value until the next load.
 */
package accounts

import android.util.Log
import org.json.JSONObject
import tj.itservice.banking.ITSCore
import tj.itservice.banking.utils.JsonUtils

object UserProfile {

    var fullName : String = ""
    var firstName : String = ""
    var lastName : String = ""
    var middleName : String = ""
    var email : String = ""
    var registration: String = ""
    var gender : String = ""
    var genderText : String = ""
    var birthDate : String = ""
    var image : String = ""
    var cellPhone: String = ""
    var status: String = ""
    var statusColor: String = ""
    var customerId: String = ""
    var isReferral: String = ""
    var lastEnter : String = ""
    var profileData : JSONObject = JSONObject()

    fun loadProfile(profile : JSONObject){

        Log.e("#Profile", (profile.toString()))
        // Every field below is read from this Data object, not from the top level of profile.
        profileData = JsonUtils.optJsonObject(profile, "Data")
        fullName = JsonUtils.optString(profileData, "Full_Name")
        firstName = JsonUtils.optString(profileData, "First_Name")
        lastName = JsonUtils.optString(profileData, "Last_Name")
        middleName = JsonUtils.optString(profileData, "Mid_Name")
        email = JsonUtils.optString(profileData, "Email")
        registration = JsonUtils.optString(profileData, "Registration")
        gender = JsonUtils.optString(profileData, "Gender")
        // Gender code "1" and "0" map to localized labels with Russian fallback text; any other
        // code leaves genderText empty while gender keeps the raw code.
        genderText = when(gender){
            "1" -> ITSCore.getLocalizedStringOrDefault(278, "Мужской")
            "0" -> ITSCore.getLocalizedStringOrDefault(279, "Женский")
            else -> ""
        }
        birthDate = JsonUtils.optString(profileData, "Birth_Date")
        cellPhone = JsonUtils.optString(profileData, "Cell_Phone")
        status = JsonUtils.optString(profileData, "Status")
        statusColor = JsonUtils.optString(profileData, "Status_Color")
        customerId = JsonUtils.optString(profileData, "Customer_ID")
        isReferral = JsonUtils.optString(profileData, "Is_referral")
        lastEnter  = JsonUtils.optString(profileData, "Last_Enter")
        image = JsonUtils.optString(profileData, "Image")
    }
}
