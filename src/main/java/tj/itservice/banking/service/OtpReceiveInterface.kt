/*
 * Defines the callbacks through which the SMS receiver reports a retrieved message or a timeout.
 */
package tj.itservice.banking.service

interface OtpReceiveInterface {

    fun onOtpReceived(otp: String)

    fun onTimeout()
}
