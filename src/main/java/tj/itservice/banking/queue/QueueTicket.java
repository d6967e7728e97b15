/*
 * Carries one queue ticket's display data, such as service, counter, ticket number, wait, people
 * ahead, status, coordinates and rating, so it can pass between screens. It supports both Java
 * serialization and an Android Parcel. QueueTicketActivity reads it back as a Serializable intent
 * extra.
 */
package tj.itservice.banking.queue;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class QueueTicket implements Serializable, Parcelable {
    /**
     * Numeric id of the ticket; every other field is a string, even numeric ones, so consumers
     * such as QueueTicketActivity and TicketAdapter parse statusCode and rating themselves.
     */
    public int queueId;
    public String imageUrl, ticketNumber, serviceName, counterName, latitude, longitude, waitingTime, peopleAhead, statusCode, serviceCode, rating;

    /**
     * Arguments follow this parameter order, not the parcel order: here latitude and longitude
     * come after statusCode, while the parcel places them right after serviceName.
     */
    public QueueTicket(int queueId, String imageUrl, String ticketNumber, String serviceName, String counterName, String waitingTime, String peopleAhead, String statusCode, String latitude, String longitude, String serviceCode, String rating) {
        this.queueId = queueId;
        this.imageUrl = imageUrl;
        this.ticketNumber = ticketNumber;
        this.serviceName = serviceName;
        this.counterName = counterName;
        this.latitude = latitude;
        this.longitude = longitude;
        this.waitingTime = waitingTime;
        this.peopleAhead = peopleAhead;
        this.statusCode = statusCode;
        this.serviceCode = serviceCode;
        this.rating = rating;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor field for field;
        // reordering one side alone shifts values into the wrong fields.
        dest.writeInt(queueId);
        dest.writeString(imageUrl);
        dest.writeString(ticketNumber);
        dest.writeString(serviceName);
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(counterName);
        dest.writeString(waitingTime);
        dest.writeString(peopleAhead);
        dest.writeString(statusCode);
        dest.writeString(serviceCode);
        dest.writeString(rating);
    }

    /**
     * Reads fields in exactly the sequence writeToParcel wrote them.
     */
    protected QueueTicket(Parcel in) {
        this.queueId = in.readInt();
        this.imageUrl = in.readString();
        this.ticketNumber = in.readString();
        this.serviceName = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.counterName = in.readString();
        this.waitingTime = in.readString();
        this.peopleAhead = in.readString();
        this.statusCode = in.readString();
        this.serviceCode = in.readString();
        this.rating = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<QueueTicket> CREATOR = new Parcelable.Creator<QueueTicket>() {
        @Override
        public QueueTicket createFromParcel(Parcel source) {
            return new QueueTicket(source);
        }

        @Override
        public QueueTicket[] newArray(int size) {
            return new QueueTicket[size];
        }
    };
}
