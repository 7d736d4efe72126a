// Stand-in for Firebase's FirebaseMessaging (com.google.firebase:firebase-messaging): only keeps
// the auto-init flag.
package com.google.firebase.messaging;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private boolean autoInitEnabled;

    /**
     * Works without FirebaseApp, unlike the library, which throws IllegalStateException then.
     */
    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void setAutoInitEnabled(boolean enabled) {
        autoInitEnabled = enabled;
    }
}
