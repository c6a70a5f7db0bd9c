// Stand-in for ExoPlayer 2's StyledPlayerView (com.google.android.exoplayer2, not on Maven Central): a frame
// with a SurfaceView that shows the player's video. No playback controls.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class StyledPlayerView extends FrameLayout {
    private final SurfaceView surfaceView;
    private Player player;

    public StyledPlayerView(Context context) {
        this(context, null);
    }

    public StyledPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayer(Player player) {
        if (this.player == player) return;
        if (this.player != null) this.player.setVideoSurfaceHolder(null);
        this.player = player;
        if (player != null) player.setVideoSurfaceHolder(surfaceView.getHolder());
    }
}
