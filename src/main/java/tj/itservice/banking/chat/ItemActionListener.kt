package tj.itservice.banking.chat

/** Callback used by MessageAdapter when the user taps a message action button. */
interface ItemActionListener {
    fun onItemSelected(position: Int, lId: String)
    /**
     * MessageAdapter passes the row's id string (row[0]) as lId.
     */
    fun onItemAction(position: Int, lId: String)
}
