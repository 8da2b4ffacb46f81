package chat.sdk.core.config

/**
 * The chat's settings. The tokens and the server addresses are read from system properties
 * (chat.authToken, chat.clientToken, chat.socketUrl, chat.restUrl), the addresses defaulting to
 * the chat server on this machine; the user id is the one the server gave when the room was joined.
 */
object ChatConfig {

    @Volatile
    private var userId: String = ""

    fun authToken(): String = System.getProperty("chat.authToken", "auth-token")

    fun clientToken(): String = System.getProperty("chat.clientToken", "client-token")

    fun socketUrl(): String = System.getProperty("chat.socketUrl", "http://127.0.0.1:3100")

    fun restUrl(): String = System.getProperty("chat.restUrl", "http://127.0.0.1:3100/")

    fun setUserId(userId: String) {
        this.userId = userId
    }

    fun userId(): String = userId
}
