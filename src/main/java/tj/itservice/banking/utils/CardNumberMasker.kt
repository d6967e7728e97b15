package tj.itservice.banking.utils

/*
 * Маскирует 16-значный номер карты: остаются первые и последние 4 цифры
 */
object CardNumberMasker {

    fun String.maskCardNumber(): String {
        // Only strings of exactly 16 characters are masked. "1234567812345678" becomes "1234 ***
        // 5678", and other lengths are returned unchanged.
        return if (this.length == 16) this.substring(0, 4) + " *** " + this.substring(this.length - 4) else this
    }
}
