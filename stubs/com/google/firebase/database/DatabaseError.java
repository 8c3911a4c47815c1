package com.google.firebase.database;

/**
 * Stand-in for the hosted realtime database's error. The in-memory tree never refuses a read, so
 * nothing here makes one.
 */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
