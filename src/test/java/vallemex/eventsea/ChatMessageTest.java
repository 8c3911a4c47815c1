/*
 * Checks ChatMessage's JSON mapping with Jackson. Reading fills the content and the mine flag from
 * "Content" and "IsMine" and ignores an unknown "Other" key. Writing produces those same
 * capitalised keys.
 */
package vallemex.eventsea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Test;

public class ChatMessageTest {
    private final ObjectMapper mapper = new ObjectMapper();

    @Test
    public void readsSkippingUnknownFieldsAndWritesTheCapitalisedNames() throws Exception {
        ChatMessage read = mapper.readValue("{\"Content\":\"hi\",\"IsMine\":true,\"Other\":1}", ChatMessage.class);
        assertEquals("hi", read.getContent());
        assertTrue(read.isMine());

        JsonNode written = mapper.readTree(mapper.writeValueAsString(new ChatMessage("hello", true)));
        assertEquals("hello", written.get("Content").asText());
        assertTrue(written.get("IsMine").asBoolean());
    }
}
