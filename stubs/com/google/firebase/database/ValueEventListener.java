package com.google.firebase.database;

/** Stand-in for the hosted realtime database's listener for the value at a location. */
public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
