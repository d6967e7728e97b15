package tj.itservice.banking.queue.new_queue;

import java.io.Serializable;

/** A bank office of a city in the queue booking (the "office" entries of get_Queue_User's cities). */
public class Office implements Serializable {
    public String id, name, address, latitude, longitude;
    /** Straight-line distance in meters from the stored location (0 when unknown). */
    public double distance;

    public Office(String id, String name, String address, String latitude, String longitude, double distance) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.distance = distance;
    }
}
