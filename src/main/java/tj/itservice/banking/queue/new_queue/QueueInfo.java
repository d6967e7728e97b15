/*
 * Describes one queue service entry by id, name and type, plus a JSON array of its items.
 * ServiceAdapter binds these entries to rows. It can travel either by Java serialization or as an
 * Android Parcel.
 */
package tj.itservice.banking.queue.new_queue;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONArray;

public class QueueInfo implements Serializable, Parcelable {
    public String infoId, infoName, infoType;
    /**
     * Not written to the Parcel, so an instance rebuilt from a Parcel has itemsJson null.
     */
    public JSONArray itemsJson;

    public QueueInfo(String infoId, String infoName, String infoType, JSONArray itemsJson) {
        this.infoId = infoId;
        this.infoName = infoName;
        this.infoType = infoType;
        this.itemsJson = itemsJson;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the three strings are written, in the same order the Parcel constructor reads them
        // back.
        dest.writeString(infoId);
        dest.writeString(infoName);
        dest.writeString(infoType);
    }

    protected QueueInfo(Parcel in) {
        this.infoId = in.readString();
        this.infoName = in.readString();
        this.infoType = in.readString();
    }

    public static final Parcelable.Creator<QueueInfo> CREATOR = new Parcelable.Creator<QueueInfo>() {
        @Override
        public QueueInfo createFromParcel(Parcel source) {
            return new QueueInfo(source);
        }

        @Override
        public QueueInfo[] newArray(int size) {
            return new QueueInfo[size];
        }
    };
}
