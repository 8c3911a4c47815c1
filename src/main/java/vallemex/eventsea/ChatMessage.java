/*
 * Carries one chat message's text and an is-own-message flag, bound by Jackson to the JSON keys
 * Content and IsMine, skipping unknown keys.
 */
package vallemex.eventsea;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown=true)
public class ChatMessage {

    @JsonProperty
    private String Content;

    @JsonProperty
    private boolean IsMine;

    public ChatMessage() {
    }

    public ChatMessage(String content, boolean isMine) {
        this.Content = content;
        this.IsMine = isMine;
    }

    @JsonProperty("Content")
    public String getContent() {
        return Content;
    }

    /**
     * Named so Jackson does not derive a separate mine key from the isMine getter.
     */
    @JsonProperty("IsMine")
    public boolean isMine() {
        return IsMine;
    }
}
