// Stand-in for Firebase Storage: objects are files under the folder in the system property
// "firebase.storage.dir".
package com.google.firebase.storage;

/** Entry point to the storage folder. */
public class FirebaseStorage {
    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    /** Returns the reference to the storage root. */
    public StorageReference getReference() {
        return new StorageReference("");
    }
}
