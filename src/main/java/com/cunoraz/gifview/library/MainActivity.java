/*
 * Runs an endurance timer over an animated GIF: a background thread wakes every second and adds
 * one to time while isParse is false. The OK button of the start dialog clears time and starts
 * counting. Pressing back while counting shows the elapsed seconds, with options to go again or
 * exit. onDestroy stops the loop through isRun.
 */
package com.cunoraz.gifview.library;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import pl.droidsonroids.gif.GifImageView;

public class MainActivity extends Activity {

    TipsDialog mTipsDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_gif);
        time();
        // TipsDialog assigns its views in onCreate, which runs during show(), so show must come
        // before any use of mTvTitle or the buttons; passing false skips the ad request.
        mTipsDialog =new TipsDialog(this,"255",false);
        mTipsDialog.show();
        mTipsDialog.mTvTitle.setText("开始");
        mTipsDialog.mTvTitle.setText("对着屏幕，看谁坚持得久哦");
        // Setting a listener here replaces the one TipsDialog installed, so its own onClick and
        // dismiss do not run, and this handler must cancel the dialog itself.
        mTipsDialog.mTvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                time=0;
                isParse = false;
                mTipsDialog.cancel();
            }
        });
        mTipsDialog.mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTipsDialog.cancel();
                finish();
            }
        });
        GifImageView gifImageView = findViewById(R.id.gifImageView);
        gifImageView.setImageResource(R.drawable.gif_1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isRun = false;
    }

    /**
     * These are volatile because the timer thread reads them while the UI thread writes them.
     */
    volatile boolean isRun = true;
    volatile boolean isParse = true;
    volatile int time =0;
    @Override
    public void onBackPressed() {
        if(isParse){
            super.onBackPressed();
        }else{
            mTipsDialog =new TipsDialog(this,"255",false);
            mTipsDialog.show();
            // isParse stays false while this dialog is open, so the counter keeps rising; the
            // number shown is the count at the moment back was pressed.
            mTipsDialog.mTvTitle.setText("坚持了："+time+"秒");
            mTipsDialog.mTvOK.setText("再来");
            mTipsDialog.mTvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    time = 0;
                    isParse = false;
                    mTipsDialog.cancel();
                }
            });

            mTipsDialog.mTvCancel.setText("退出");
            mTipsDialog.mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    time = 0;
                    isParse = true;
                    mTipsDialog.cancel();
                    finish();
                }
            });

        }

    }

    private void time(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRun){
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if(!isParse){
                        time ++;
                    }
                }
            }
        }).start();

    }
}
