/*
 * Receives SMS Retriever broadcasts and forwards either the full message text or a timeout to the
 * OtpReceiveInterface given at construction. logAppSignatureHash computes and logs the
 * 11-character app hash that SMS Retriever uses to route a message to this app.
 */
package tj.itservice.banking.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Parcelable
import android.util.Base64
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.security.MessageDigest
import tj.itservice.banking.utils.OtherUtils

class MySMSBroadcastReceiver(otpReceiveInterface: OtpReceiveInterface) : BroadcastReceiver() {
    private val listener = otpReceiveInterface

    /**
     * Hashes "<package> <first signer's certificate chars>" with SHA-256, Base64-encodes the
     * digest without line wrapping and keeps the first 11 characters. Any exception is logged
     * rather than thrown.
     */
    fun logAppSignatureHash(context: Context) {
        try {
            val packageName = context.packageName
            val packageManager = context.packageManager
            // API 28 and later read signingInfo, while older versions use the deprecated
            // signatures field.
            val signatureHash =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                        .signingInfo?.apkContentsSigners?.get(0)?.toCharsString()
                else
                    @Suppress("DEPRECATION")
                    packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                        .signatures?.get(0)?.toCharsString()

            val valueInHashFormat = "$packageName $signatureHash"
            val messageDigest = MessageDigest.getInstance("SHA-256")
            val rawHash = messageDigest.digest(valueInHashFormat.toByteArray(Charsets.UTF_8))
            val encoded = Base64.encodeToString(rawHash, Base64.NO_WRAP)
            val smsRetrieverHash = encoded.take(11)
            OtherUtils.logLongMessage(smsRetrieverHash, "\uD83D\uDCE8 HASH FOR SMS \uD83D\uDCE8")
        } catch (e: Exception) {
            OtherUtils.logLongMessage(e, "\uD83D\uDCE8 HASH FOR SMS \uD83D\uDCE8")
        }
    }

    /**
     * Broadcasts with any other action are ignored, as are statuses other than SUCCESS and
     * TIMEOUT.
     */
    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {

            val extras = intent.extras
            val status = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                extras?.getParcelable(SmsRetriever.EXTRA_STATUS, Status::class.java)
            else extras?.getParcelable<Parcelable>(SmsRetriever.EXTRA_STATUS) as? Status
            when (status?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val messageText = extras?.getString(SmsRetriever.EXTRA_SMS_MESSAGE)
                    // The whole message text is passed on, and no code is extracted here.
                    if (messageText != null)
                        listener.onOtpReceived(messageText)
                }
                CommonStatusCodes.TIMEOUT -> listener.onTimeout()
            }
        }
    }
}
