/*
 * Stand-in for Firebase instance id, which is not served in a form this android.support app can
 * take: an instance token made once per install and kept in the app's preferences.
 */
package com.google.firebase.iid;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import alvedex.com.travelstore.AppController;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    /**
     * Never null here: a random UUID is made on the first call and kept in preferences, while the
     * real getToken returns null until Firebase has issued a token.
     */
    public synchronized String getToken() {
        Application app = AppController.getInstance();
        SharedPreferences prefs = app.getSharedPreferences("firebase_instance_id", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).commit();
        }
        return token;
    }
}
