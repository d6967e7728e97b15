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
    /**
     * Keeps the whole "Data" object for fields not copied out below.
     */
    var profileData : JSONObject = JSONObject()

    /**
     * Every field is reassigned from profile's "Data" object on each call, so nothing from an
     * earlier profile remains.
     */
    fun loadProfile(profile : JSONObject){

        Log.e("#Profile", (profile.toString()))
        profileData = JsonUtils.optJsonObject(profile, "Data")
        fullName = JsonUtils.optString2(profileData, "Full_Name")
        firstName = JsonUtils.optString2(profileData, "First_Name")
        lastName = JsonUtils.optString2(profileData, "Last_Name")
        middleName = JsonUtils.optString2(profileData, "Mid_Name")
        email = JsonUtils.optString2(profileData, "Email")
        registration = JsonUtils.optString2(profileData, "Registration")
        gender = JsonUtils.optString2(profileData, "Gender")
        // Gender "1" and "0" map to localized texts with built-in fallbacks; any other value
        // leaves genderText empty.
        genderText = when(gender){
            "1" -> ITSCore.getLocalizedStringOrDefault(278, "Мужской")
            "0" -> ITSCore.getLocalizedStringOrDefault(279, "Женский")
            else -> ""
        }
        birthDate = JsonUtils.optString2(profileData, "Birth_Date")
        cellPhone = JsonUtils.optString2(profileData, "Cell_Phone")
        status = JsonUtils.optString2(profileData, "Status")
        statusColor = JsonUtils.optString2(profileData, "Status_Color")
        customerId = JsonUtils.optString2(profileData, "Customer_ID")
        isReferral = JsonUtils.optString2(profileData, "Is_referral")
        lastEnter  = JsonUtils.optString2(profileData, "Last_Enter")
        image = JsonUtils.optString2(profileData, "Image")
    }
}
