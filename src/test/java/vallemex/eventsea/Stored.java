/*
 * Test helper over the in-memory database the app writes to: clear empties the whole tree, at
 * takes a snapshot of one path, and read converts that snapshot to a type.
 */
package vallemex.eventsea;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/** Reads and clears the in-memory database that the app writes to. */
final class Stored {
    static void clear() {
        // Writing null at the root path removes every child of the root.
        FirebaseDatabase.getInstance().getReference().setValue(null);
    }

    static DataSnapshot at(String path) {
        final DataSnapshot[] snapshot = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                snapshot[0] = dataSnapshot;
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                throw new AssertionError(databaseError.getMessage());
            }
        });
        // The single-value listener runs before addListenerForSingleValueEvent returns, so the
        // slot is already filled here. A path with no data gives a snapshot whose getValue returns
        // null.
        return snapshot[0];
    }

    static <T> T read(String path, Class<T> type) {
        return at(path).getValue(type);
    }
}
