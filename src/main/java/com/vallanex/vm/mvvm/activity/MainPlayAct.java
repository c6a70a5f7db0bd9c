/*
 * Ties one VideoView to the activity lifecycle. onCreate sets the url and a standard controller
 * and starts playback, onPause and onResume pause and resume it, onDestroy releases it, and back
 * is offered to the player first.
 */
package com.vallanex.vm.mvvm.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.vallanex.vm.R;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Plays the local video file given by the "url" extra full screen.
 */
public class MainPlayAct extends AppCompatActivity {
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_play);
        findViewById(R.id.title_left_iv).setOnClickListener(v -> finish());
        videoView = findViewById(R.id.player);
        // getStringExtra returns null when the "url" extra is absent.
        videoView.setUrl(getIntent().getStringExtra("url"));
        StandardVideoController controller = new StandardVideoController(this);
        // The controller's title comes from R.string.video_deduplication.
        controller.addDefaultControlComponent(getString(R.string.video_deduplication), false);
        videoView.setVideoController(controller);
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the player; videoView is not used again after this.
        videoView.release();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first; the activity closes only when the player reports
        // it did not handle it.
        if (!videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
