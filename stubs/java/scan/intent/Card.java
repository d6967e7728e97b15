/*
 * Stand-in for the card scanner SDK's scan.intent.Card (no registry here serves that SDK): the card
 * data that a scan hands back. Written from the app's callers (getCardNumber, getCardHolderName).
 */
package scan.intent;

import java.io.Serializable;

public class Card implements Serializable {

    private final String cardNumber;
    private final String cardHolderName;
    private final String expirationDate;

    public Card(String cardNumber, String cardHolderName, String expirationDate) {
        this.cardNumber = cardNumber;
        this.cardHolderName = cardHolderName;
        this.expirationDate = expirationDate;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public String getExpirationDate() {
        return expirationDate;
    }
}
