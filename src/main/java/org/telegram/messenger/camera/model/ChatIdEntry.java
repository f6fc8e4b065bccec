package org.telegram.messenger.camera.model;

/**
 * A stored chat id; the stores keep lists of these as JSON through Gson.
 */
public class ChatIdEntry {
    /**
     * Boxed, so a chat_id missing from the stored JSON reads back as null rather than 0.
     */
    private Long chat_id;

    public Long getChat_id() {
        return chat_id;
    }

    public void setChat_id(Long chat_id) {
        this.chat_id = chat_id;
    }
}
