/*
 * Callback through which the host passes the current search text.
 */
package tj.itservice.banking.queue.new_queue;

public interface SearchListener {
    void onSearchTextChanged(String text);
}
