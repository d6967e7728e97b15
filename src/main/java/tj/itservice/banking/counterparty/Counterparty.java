/*
 * Holds a bank identifier and a bank name, and can be passed between Android components either as
 * a Serializable or as a Parcelable that CREATOR rebuilds from a Parcel.
 */
package tj.itservice.banking.counterparty;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Counterparty implements Serializable, Parcelable {
    public String bankID;
    public String bankName;

    public Counterparty(String bankID, String bankName) {
        this.bankID   = bankID;
        this.bankName = bankName;
    }

    public int describeContents() { return 0; }
    /**
     * Writes bankID then bankName; the Parcel constructor must read them in this same order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankID);
        dest.writeString(this.bankName);
    }

    /**
     * Reads the two strings back in the order writeToParcel wrote them; a null that was written
     * comes back as null.
     */
    protected Counterparty(Parcel in) {
        this.bankID   = in.readString();
        this.bankName = in.readString();
    }

    public static final Creator<Counterparty> CREATOR = new Creator<Counterparty>() {
        @Override
        public Counterparty createFromParcel(Parcel in) { return new Counterparty(in); }
        @Override
        public Counterparty[] newArray(int size)        { return new Counterparty[size]; }
    };
}
