// Replacement for the Firebase Realtime Database client: the error a listener is cancelled with.
// The in-memory tree never fails a read, so nothing creates one here.
package com.google.firebase.database;

public class DatabaseError {

    private String message;

    public String getMessage() {
        return message;
    }
}
