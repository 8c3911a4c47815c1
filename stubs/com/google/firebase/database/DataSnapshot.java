package com.google.firebase.database;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * Stand-in for a copy of one location of the hosted realtime database, read from the in-memory
 * tree of {@link FirebaseDatabase}. Children come in the order of their keys.
 */
public class DataSnapshot {
    private final String key;
    private final JsonNode node;

    DataSnapshot(String key, JsonNode node) {
        this.key = key;
        this.node = node;
    }

    public String getKey() {
        return key;
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node != null && node.isObject()) {
            TreeSet<String> names = new TreeSet<>();
            for (Iterator<String> it = node.fieldNames(); it.hasNext(); ) {
                names.add(it.next());
            }
            for (String name : names) {
                children.add(new DataSnapshot(name, node.get(name)));
            }
        }
        return children;
    }

    public <T> T getValue(Class<T> valueType) {
        return node == null ? null : DatabaseReference.MAPPER.convertValue(node, valueType);
    }
}
