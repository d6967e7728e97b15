package model

/**
 * One payment service as a tile of the favourites grid (ChatState.dialogItems): the service's ID,
 * Name, Icon and Template_ID, and its whole JSON object as text in [data].
 */
class ChatMessage(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val icon: String,
    @JvmField val templateId: String,
    @JvmField val data: String
)
