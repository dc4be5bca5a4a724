// Replacement for the Firebase Realtime Database client: a '/'-separated path in the in-memory
// tree of FirebaseDatabase. Values are stored as their Gson trees.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    public void setValue(Object value) {
        JsonObject node = database.root;
        String[] names = names();
        for (int i = 0; i < names.length - 1; i++) {
            if (!(node.get(names[i]) instanceof JsonObject)) {
                node.add(names[i], new JsonObject());
            }
            node = node.getAsJsonObject(names[i]);
        }
        node.add(names[names.length - 1], new Gson().toJsonTree(value));
    }

    // The listener gets, on the main thread after this call returns, what the path holds then.
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JsonElement node = database.root;
                for (String name : names()) {
                    node = node instanceof JsonObject ? ((JsonObject) node).get(name) : null;
                }
                listener.onDataChange(new DataSnapshot(node));
            }
        });
    }

    private String[] names() {
        return path.split("/");
    }
}
