/*
 * Stand-in for the YouTube Android Player API's YouTubePlayerView: a plain view that, once
 * initialised, takes a video id and reports it as loaded. It plays nothing.
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    private String loadedVideoId;

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores developerKey and always reports success at once on the calling thread, where the
     * real view initialises asynchronously and can call onInitializationFailure.
     */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void loadVideo(String videoId) {
                loadedVideoId = videoId;
                setText("Video " + videoId);
            }
        }, false);
    }

    /** The id of the video loaded last, or null. */
    public String getLoadedVideoId() {
        return loadedVideoId;
    }
}
