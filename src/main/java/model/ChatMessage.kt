package model

/**
 * One payment service as the dashboard grid and the favourites show it: its id, title, icon URL,
 * template id and the service's whole JSON (data).
 */
data class ChatMessage(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val icon: String,
    @JvmField val templateId: String,
    @JvmField val data: String
)
