/*
 * Plays the video URL passed in the "dataPath" extra on a SurfaceView. onCreate builds the
 * MediaPlayer and sets its source, surfaceCreated attaches the display and prepares it, and
 * onPrepared scales the surface to the screen and starts playback. The prepared flag links these
 * callbacks across pauses, and completion shows the play button so playback can start again. The
 * result of SevenUtils.isload decides whether a button to FunListActivity, a banner and an
 * interstitial are set up.
 */
package com.sybelia;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;
import com.sybelia.utils.SevenUtils;
import com.umeng.analytics.AnalyticsConfig;

import java.io.IOException;

public class VideoActivity extends Activity implements SurfaceHolder.Callback,
		MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener,
		MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
		MediaPlayer.OnSeekCompleteListener,
		MediaPlayer.OnVideoSizeChangedListener {

	private MediaPlayer player;
	/**
	 * Set once in onPrepared and never cleared; surfaceCreated uses it to choose between resuming
	 * and preparing.
	 */
	private boolean prepared;
	private SurfaceHolder holder;

	private SurfaceView surfaceView;
	private String dataPath;
	/**
	 * Captured in onCreate so onPrepared can compare the video size with the screen size.
	 */
	private Display currDisplay;
	private int vWidth;
	private int vHeight;
	private ImageButton btnPlay, btnBack;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent mIntent = getIntent();
		dataPath = mIntent.getStringExtra("dataPath");
		setContentView(R.layout.activity_video);
		btnBack = findViewById(R.id.btnBack);
		btnPlay = findViewById(R.id.btnPlay);
		surfaceView = findViewById(R.id.video_surface);
		btnRec = findViewById(R.id.btnRec);

		adView = findViewById(R.id.adView);

		holder = surfaceView.getHolder();
		holder.addCallback(this);
		// This type is ignored on API 11 and above, where the surface sets it itself.
		holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		player = new MediaPlayer();
		player.setOnCompletionListener(this);
		player.setOnErrorListener(this);
		player.setOnInfoListener(this);
		player.setOnPreparedListener(this);
		player.setOnSeekCompleteListener(this);
		player.setOnVideoSizeChangedListener(this);

		Log.v("Begin:::", "surfaceDestroyed called");
		Uri uri = Uri.parse(dataPath);
		// Failures are only printed; the player then has no source, and the later prepareAsync
		// call throws.
		try {
			player.setDataSource(this, uri);
			Log.v("Next:::", "surfaceDestroyed called");
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		currDisplay = getWindowManager().getDefaultDisplay();

		btnBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btnPlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				btnPlay.setVisibility(View.GONE);
				// After completion, start replays the video from the beginning.
				player.start();
			}
		});

		// Only the "1" and "3" results show btnRec and the banner; any other result leaves btnRec
		// as the layout declares it.
		if (SevenUtils.isload(this).equalsIgnoreCase("1")
				|| SevenUtils.isload(this).equalsIgnoreCase("3")) {
			btnRec.setVisibility(View.VISIBLE);

			btnRec.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Only on the "huawei" channel, and only when isBaiduAdShow allows it, does a
					// tap show the interstitial instead of opening FunListActivity.
					if (AnalyticsConfig.getChannel(VideoActivity.this)
							.equalsIgnoreCase("huawei")) {
						if (SevenUtils.isBaiduAdShow(VideoActivity.this)) {
							mUnifiedInterstitialAD.show();
						} else {
							Intent mIntent = new Intent(VideoActivity.this,
									FunListActivity.class);
							startActivity(mIntent);
						}
					} else {
						Intent mIntent = new Intent(VideoActivity.this,
								FunListActivity.class);
						startActivity(mIntent);
					}
				}
			});
			SevenUtils.showBannerByHome(this, adView);
		}

		// The listener's only action is to load a new ad after one is closed, so a later tap has
		// an ad ready.
		mUnifiedInterstitialAD = SevenUtils.showInerstitialByHome2(this,
				new UnifiedInterstitialADListener() {

					@Override
					public void onVideoCached() {

					}

					@Override
					public void onRenderSuccess() {

					}

					@Override
					public void onRenderFail() {

					}

					@Override
					public void onNoAD(AdError error) {

					}

					@Override
					public void onADReceive() {

					}

					@Override
					public void onADOpened() {

					}

					@Override
					public void onADLeftApplication() {

					}

					@Override
					public void onADExposure() {

					}

					@Override
					public void onADClosed() {
						mUnifiedInterstitialAD.loadAD();
					}

					@Override
					public void onADClicked() {

					}
				});

		// Only the "1" result loads an ad here; after that, loading happens only through
		// onADClosed.
		if (SevenUtils.isload(this).equalsIgnoreCase("1")) {
			if (mUnifiedInterstitialAD != null) {
				mUnifiedInterstitialAD.loadAD();
			}
		}
	}

	UnifiedInterstitialAD mUnifiedInterstitialAD;

	@Override
	protected void onPause() {
		super.onPause();
		// Pausing keeps the position; surfaceCreated resumes from it once the surface comes back.
		player.pause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Release frees the player's native resources; the player cannot be used afterwards.
		player.stop();
		player.release();
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
		Log.v("Surface Change:::", "surfaceChanged called");

	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceholder) {
		// Preparation waits until the surface exists so the display is attached. onPrepared then
		// sizes the view and starts playback. Back from the background the surface is created
		// again: a prepared player then resumes where onPause paused it.
		player.setDisplay(holder);
		if (prepared) {
			player.start();
		} else {
			try {
				player.prepareAsync();
			} catch (IllegalStateException e) {
				// No source could be set in onCreate, or it is still preparing.
				e.printStackTrace();
			}
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceholder) {
		Log.v("Surface Destory:::", "surfaceDestroyed called");
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mediaplayer, int width, int height) {
		Log.v("Video Size Change", "onVideoSizeChanged called");
	}

	@Override
	public void onSeekComplete(MediaPlayer mediaplayer) {
		Log.v("Seek Completion", "onSeekComplete called");
	}

	@Override
	public void onPrepared(MediaPlayer mediaplayer) {
		prepared = true;
		vWidth = player.getVideoWidth();
		vHeight = player.getVideoHeight();
		// scale the video by its larger ratio to the display so it fits on screen
		float proportion = (float) vWidth / (float) vHeight;
		float screenProportion = (float) currDisplay.getWidth()
				/ (float) currDisplay.getHeight();
		// Worked case: a 640x360 video on a 1080x1920 display has a ratio of 1.78, above 0.5625,
		// so it is divided by 640/1080 and the surface becomes 1080x608.
		float anotherProportion = (float) vWidth / (float) currDisplay.getWidth();
		float anotherProportionHeight = (float) vHeight
				/ (float) currDisplay.getHeight();

		if (proportion > screenProportion) {

			vWidth = (int) Math.ceil((float) vWidth / anotherProportion);
			vHeight = (int) Math.ceil((float) vHeight / anotherProportion);
		} else {

			vWidth = (int) Math.ceil((float) vWidth / anotherProportionHeight);
			vHeight = (int) Math.ceil((float) vHeight / anotherProportionHeight);
		}

		surfaceView.setLayoutParams(new LinearLayout.LayoutParams(vWidth, vHeight));

		player.start();
		// Hidden here too, because playback starts without a tap.
		btnPlay.setVisibility(View.GONE);
	}

	@Override
	public boolean onError(MediaPlayer mediaplayer, int what, int extra) {
		Log.v("Play Error:::", "onError called");
		switch (what) {
			case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
				Log.v("Play Error:::", "MEDIA_ERROR_SERVER_DIED");
				break;
			case MediaPlayer.MEDIA_ERROR_UNKNOWN:
				Log.v("Play Error:::", "MEDIA_ERROR_UNKNOWN");
				break;
		}
		// Returning false makes MediaPlayer call onCompletion, which brings back the play button.
		return false;
	}

	@Override
	public void onCompletion(MediaPlayer mediaplayer) {
		Log.v("Play Over:::", "onComletion called");

		btnPlay.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onInfo(MediaPlayer mediaplayer, int whatInfo, int extra) {
		// No info event is handled; false leaves the default behaviour in place.
		return false;
	}

	/**
	 * These are found in onCreate and used only there.
	 */
	private LinearLayout adView;
	private ImageButton btnRec;

}
