/*
 * Shows a full-screen, non-cancelable dialog that plays a video and reports its end through the
 * callback, either when playback completes or when the user skips. play builds the dialog only
 * while the field is null and reuses it otherwise; completion and skip both dismiss it and null
 * the field, so the next play rebuilds it. pause stores the position that resume seeks back to,
 * and both act only while the dialog is showing.
 */
package com.lt.netgame.video;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.VideoView;

import com.dingwan.xyz.mi.R;
import com.lt.netgame.NetGameApp;

public class VideoPlayer {

	private Activity act;
	
	private VPCallback vpcallback;

	private Dialog videoDialog;

	private VideoView videoView;
	
	private String videoFile;
	
	/**
	 * Milliseconds from getCurrentPosition, set only by pause; a resume with no earlier pause
	 * seeks to 0.
	 */
	private int playPos;
	
	public VideoPlayer(Activity act, VPCallback vp) {
		this.act = act;
		vpcallback = vp;
	}

	@SuppressWarnings("deprecation")
	public void play(String fName) {
		// Stored before the showing check, so a call made while a video is playing still changes
		// what getVideoFile returns, though the current video keeps playing.
		videoFile = fName;
		if (videoDialog != null && videoDialog.isShowing()) {
			return;
		}
		if (videoDialog == null) {
			videoDialog = new Dialog(act, R.style.VideoDialogStyle);
			videoDialog.setCancelable(false);
			videoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			videoDialog.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			LayoutInflater inflater = (LayoutInflater) act
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			videoDialog.setContentView(inflater.inflate(
					R.layout.lt_netgame_dialog_video, null));
		}
		videoView = videoDialog.findViewById(R.id.lt_netgame_video_view);
		// A relative name plays raw/start; a name starting with "/" is a file path.
		if(!videoFile.startsWith("/")){
			String path = "android.resource://"+NetGameApp.getInstance().getPackageName()+"/"+R.raw.start;
			videoView.setVideoPath(path);
		} else {
			videoView.setVideoPath(videoFile);
		}
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// videoEnd runs before stopPlayback and dismiss, so the callback still sees the
				// dialog showing.
				vpcallback.videoEnd(VideoPlayer.this);
				videoView.stopPlayback();
				videoDialog.dismiss();
				videoDialog = null;
			}
		});
		Button skip = videoDialog.findViewById(R.id.lt_netgame_video_skip);
		skip.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				skip();
			}
		});
		videoView.start();
		videoDialog.show();
	}
	
	public void skip(){
		// The null set below makes a second skip a no-op, so each skip reports videoEnd at most
		// once.
		if (videoDialog != null && videoDialog.isShowing() && videoView != null) {
			vpcallback.videoEnd(VideoPlayer.this);
			videoView.stopPlayback();
			videoDialog.dismiss();
			videoDialog = null;
		}
	}
	
	public void resume(){
		if (videoDialog != null && videoDialog.isShowing() && videoView != null) {
			
			videoView.seekTo(playPos);
			videoView.start();
		}
	}
	
	public void pause(){
		if (videoDialog != null && videoDialog.isShowing() && videoView != null) {
			playPos = videoView.getCurrentPosition();
			videoView.pause();
		}
	}
	
	public String getVideoFile(){
		return videoFile;
	}
	
}
