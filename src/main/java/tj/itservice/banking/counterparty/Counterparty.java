package tj.itservice.banking.counterparty;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Counterparty implements Serializable, Parcelable {
    public String name;
    public String account;

    public Counterparty(String name, String account) {
        this.name    = name;
        this.account = account;
    }

    public int describeContents() { return 0; }
    /**
     * Writes name then account; the Parcel constructor must read them in this same order.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.account);
    }

    /**
     * Reads the fields back in the order writeToParcel wrote them.
     */
    protected Counterparty(Parcel in) {
        this.name    = in.readString();
        this.account = in.readString();
    }

    public static final Creator<Counterparty> CREATOR = new Creator<Counterparty>() {
        @Override
        public Counterparty createFromParcel(Parcel in) { return new Counterparty(in); }
        @Override
        public Counterparty[] newArray(int size)        { return new Counterparty[size]; }
    };
}
