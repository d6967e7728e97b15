/*
 * Serializable group of offices with a name, an address, a description and a score. GroupAdapter
 * shows the size of items as the group's office count.
 */
package tj.itservice.banking.queue.new_queue;

import java.io.Serializable;
import java.util.ArrayList;

public class QueueGroup implements Serializable {
    public String groupId, groupName, address, description;
    public double score;
    public ArrayList<Office> items;

    public QueueGroup(String groupId, String groupName, String address, String description, double score, ArrayList<Office> items) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.address = address;
        this.description = description;
        this.score = score;
        this.items = items;
    }
}
