/*
 * Plays a dog sound for each picture in a grid. Three parallel 24-entry arrays (dogimgs, dogtexts,
 * and data_mp3, which is filled in initView) are indexed by the tapped grid position. initView
 * binds the adapter, reads the music stream volume and the isDogOrCat extra, then calls initPalay.
 * A tap marks the item, clears data and calls initPalay and then play, which releases the current
 * player and starts a new one built from the raw resource. The back key stops playback and
 * finishes, and onDestroy releases the player.
 */
package com.calnevel.dogtrain;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.cysanex.android.dogassistant.base.MyActivity;
import com.sybelia.dogtrain.R;

import java.io.IOException;

public class DogActivity extends MyActivity implements MyApplication.IActivity {

    GridView mGridView;
    LinearLayout adView;
    private DogAdapter mAdapter;
    AudioManager mAudioManager;
    int max, current;
    boolean flag = true, isPause = true, isLocal = false;
    int num = 10;
    int[] data_mp3;
    private int position = 0;
    /**
     * When non-null, play streams this URI; taps reset it to null, so the raw resource at position
     * plays instead.
     */
    Uri data = null;
    /**
     * play replaces this with each player it builds from a raw resource, so the other methods act
     * on the latest instance.
     */
    MediaPlayer mediaPlayer = new MediaPlayer();
    boolean isProgress = false, isDogOrCat = true;
    String mFileName;

    void back() {
        finish();
    }

    /**
     * Entry i here, in dogtexts and in data_mp3 describes the same dog, so all three must keep the
     * same length and order, since position indexes data_mp3 directly.
     */
    public int[] dogimgs = new int[]{
            com.sybelia.dogtrain.R.drawable.dog_1,
            com.sybelia.dogtrain.R.drawable.dog_2,
            com.sybelia.dogtrain.R.drawable.dog_3,
            com.sybelia.dogtrain.R.drawable.dog_4,
            com.sybelia.dogtrain.R.drawable.dog_5,
            com.sybelia.dogtrain.R.drawable.dog_6,
            com.sybelia.dogtrain.R.drawable.dog_7,
            com.sybelia.dogtrain.R.drawable.dog_8,
            com.sybelia.dogtrain.R.drawable.dog_9,
            com.sybelia.dogtrain.R.drawable.dog_10,
            com.sybelia.dogtrain.R.drawable.dog_11,
            com.sybelia.dogtrain.R.drawable.dog_12,
            com.sybelia.dogtrain.R.drawable.dog_13,
            com.sybelia.dogtrain.R.drawable.dog_14,
            com.sybelia.dogtrain.R.drawable.dog_15,
            com.sybelia.dogtrain.R.drawable.dog_16,
            com.sybelia.dogtrain.R.drawable.dog_17,
            com.sybelia.dogtrain.R.drawable.dog_18,
            com.sybelia.dogtrain.R.drawable.dog_19,
            com.sybelia.dogtrain.R.drawable.dog_20,
            com.sybelia.dogtrain.R.drawable.dog_21,
            com.sybelia.dogtrain.R.drawable.dog_22,
            com.sybelia.dogtrain.R.drawable.dog_23,
            com.sybelia.dogtrain.R.drawable.dog_24
    };
    //狗狗的名称
    public int[] dogtexts = new int[]{
            R.string.dog111,
            R.string.dog211,
            R.string.dog311,
            R.string.dog411,
            R.string.dog511,
            R.string.dog6,
            R.string.dog7,
            R.string.dog8,
            R.string.dog9,
            R.string.dog10,
            R.string.dog11,
            R.string.dog12,
            R.string.dog13,
            R.string.dog14,
            R.string.dog15,
            R.string.dog16,
            R.string.dog17,
            R.string.dog18,
            R.string.dog19,
            R.string.dog20,
            R.string.dog21,
            R.string.dog22,
            R.string.dog23,
            R.string.dog24
    };

    @Override
    public int bindView() {
        return R.layout.c_activity_dog;
    }

    @Override
    public void initData() {

    }

    Handler mHandler = new Handler();

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // A tap sets data to null, so play takes the raw-resource branch for data_mp3[i].
            // isPause is forced to false first, so initPalay only flips it to true and leaves
            // stopping the old sound to play's release.
            position = i;
            mAdapter.setCheck(i);
            mAdapter.notifyDataSetChanged();
            flag = true;
            data = null;
            isPause = false;
            initPalay();
            play();
        }
    };

    /**
     * Flips isPause: from false it only sets it to true, and from true it sets it to false and
     * stops the player. Example: the call from initView sees the initial true and stops, while a
     * tap sets false first, so its call stops nothing.
     */
    private void initPalay() {
        if (!isPause) {
            isPause = true;
        } else {
            isPause = false;
            mediaPlayer.stop();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key, stopping playback before finishing so the sound does not go on
        // while the activity closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mediaPlayer.stop();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When SevenUtils.isload returns "1", finishing waits for the OK button of the dialog from
     * SevenUtils.showBack; any other value finishes at once. flag is cleared in both cases.
     */
    public void myOnkeydown() {
        String isLoads = SevenUtils.isload(this);
        if (isLoads.equalsIgnoreCase("1")) {
            SevenUtils.showBack(this).mTvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    flag = false;
                }
            });
        } else {
            finish();
            flag = false;
        }
    }

    private void play() {
        // A URI source needs preparing, which is done asynchronously, and the player starts from
        // onPrepared.
        if (data != null) {
            try {
                mediaPlayer.setDataSource(this, this.data);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    mediaPlayer.start();
                }
            });


        } else {
            try {
                // MediaPlayer.create returns an already prepared player, so start() follows
                // directly; the previous player is released first, which stops its sound.
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(this, data_mp3[position]);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                }
            });
            mediaPlayer.start();
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing after super frees the native player of whichever instance play created last.
        mediaPlayer.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Walks the string from its last character back and returns false at any non-digit. For
     * example, "12a" fails at 'a'. An empty string skips the loop and returns true, and null
     * throws.
     */
    public static boolean isNumeric(String str) {
        int i = str.length();
        while (--i >= 0) {
            if (!Character.isDigit(str.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void initView() {
        mAdapter = new DogAdapter(this);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(mOnItemClickListener);
        // max and current are read once here from the music stream, the same stream that play
        // routes sound to.
        mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        current = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Defaults to true when the launching Intent carries no such extra.
        isDogOrCat = getIntent().getBooleanExtra("isDogOrCat", true);
        data_mp3 = new int[]{
                R.raw.dog_1,
                R.raw.dog_2,
                R.raw.dog_3,
                R.raw.dog_4,
                R.raw.dog_5,
                R.raw.dog_6,
                R.raw.dog_7,
                R.raw.dog_8,
                R.raw.dog_9,
                R.raw.dog_10,
                R.raw.dog_11,
                R.raw.dog_12,
                R.raw.dog_13,
                R.raw.dog_14,
                R.raw.dog_15,
                R.raw.dog_16,
                R.raw.dog_17,
                R.raw.dog_18,
                R.raw.dog_19,
                R.raw.dog_20,
                R.raw.dog_21,
                R.raw.dog_22,
                R.raw.dog_23,
                R.raw.dog_24

        };
        mAdapter.setImgs(dogimgs);
        mAdapter.setTexts(dogtexts);
        mAdapter.notifyDataSetChanged();
        SevenUtils.showBannerByHome(this, adView);
        // isPause starts true, so this call takes the stop branch and leaves isPause false.
        initPalay();
    }


}
