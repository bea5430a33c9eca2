/*
 * Stand-in for the YouTube Android Player API's YouTubeBaseActivity, which is not served in a
 * form this app can take. A plain Activity that hosts YouTubePlayerView.
 */
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Empty here, whereas the real YouTubeBaseActivity passes its lifecycle on to the player views it
 * hosts.
 */
public class YouTubeBaseActivity extends Activity {
}
