/*
 * Stand-in for Firebase messaging's RemoteMessage. The app only passes it along (always null
 * here: no push service reaches this app), so it has no members.
 */
package com.google.firebase.messaging;

/**
 * The real RemoteMessage carries the push payload, for example through getData().
 */
public class RemoteMessage {
}
