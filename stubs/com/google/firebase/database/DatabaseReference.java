package com.google.firebase.database;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for a location in the hosted realtime database, working on the in-memory tree of
 * {@link FirebaseDatabase}. A bean is stored by its getters, null properties left out, and read
 * back through its setters.
 */
public class DatabaseReference {
    static final ObjectMapper MAPPER = new ObjectMapper()
            .setSerializationInclusion(JsonInclude.Include.NON_NULL)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    private static final AtomicLong pushed = new AtomicLong();

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        String joined = (path + "/" + pathString).replaceAll("/+", "/").replaceAll("^/|/$", "");
        return new DatabaseReference(database, joined);
    }

    /** A child under a new key that sorts after every key this process pushed before. */
    public DatabaseReference push() {
        return child(String.format("-%011x%05x", System.currentTimeMillis(), pushed.getAndIncrement()));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1);
    }

    /** Stores the value here, replacing what was there; null removes this location. */
    public void setValue(Object value) {
        JsonNode node = MAPPER.valueToTree(value);
        synchronized (database.root) {
            if (path.isEmpty()) {
                database.root.removeAll();
                if (node instanceof ObjectNode) {
                    database.root.setAll((ObjectNode) node);
                }
                return;
            }
            ObjectNode parent = database.root;
            String[] names = path.split("/");
            for (int i = 0; i < names.length - 1; i++) {
                JsonNode next = parent.get(names[i]);
                parent = next instanceof ObjectNode ? (ObjectNode) next : parent.putObject(names[i]);
            }
            if (node == null || node.isNull()) {
                parent.remove(names[names.length - 1]);
            } else {
                parent.set(names[names.length - 1], node);
            }
        }
    }

    /** Hands the listener a snapshot of this location as it is now. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        JsonNode node = database.root;
        synchronized (database.root) {
            for (String name : path.isEmpty() ? new String[0] : path.split("/")) {
                node = node == null ? null : node.get(name);
            }
            node = node == null ? null : node.deepCopy();
        }
        listener.onDataChange(new DataSnapshot(getKey(), node));
    }
}
