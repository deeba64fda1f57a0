/*
 * Draws and runs a small touch game on one custom View with two screens, chosen by action. Screen
 * 0 is a menu with a start button, three rows of left/right arrows that cycle a background, a
 * sprite size and a speed, and a sound toggle. Screen 1 is the play screen, where an animated
 * sprite wanders at random, flies to a touched point, sits for a while and then wanders again.
 * onDraw paints the current screen, advances its state and posts a Runnable; after speedHandler
 * milliseconds that Runnable adds speedHandler to each time counter and invalidates, so every draw
 * schedules the next one. onTouchEvent only changes fields that the next onDraw reads, and its hit
 * tests use the canvas size stored by the previous draw; settings are kept in the default
 * SharedPreferences under MUSIC, FON, RAZMER and VELO.
 */
package com.quanenex.mouse;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.quanenex.mouse2.R;

import java.util.Random;

class DrawView extends View {
    private Activity mActivity;
    /**
     * Recomputed on every draw as 40% and 60% of each canvas side, and used as the band for the
     * random start position; with a width of 1080 that band is 432 to 648.
     */
    float minX;
    float maxX;
    float minY;
    float maxY;
    private boolean gameOver;
    /**
     * Decoded when the menu is entered with fl1 false, then scaled to fractions of the canvas
     * width.
     */
    Bitmap bitmap_right;
    Bitmap bitmap_left;
    Bitmap bitmap_fon0;
    Bitmap bitmap_fon1;
    Bitmap bitmap_fly;
    Bitmap bitmap_fly1;
    Bitmap bitmap_fly2;
    Bitmap bitmap_fly3;
    Bitmap bitmap_fly4;
    Bitmap bitmap_fly5;
    Bitmap bitmap_fly6;
    Bitmap bitmap_fly7;
    Bitmap bitmap_fly8;
    Bitmap bitmap_fly9;
    Bitmap bitmap_fly10;
    Bitmap bitmap_fly11;
    Bitmap bitmap_fly12;
    Bitmap bitmap_fly13;
    /**
     * The two frames that alternate while the sprite sits at a touched point.
     */
    Bitmap bitmap_fly_back1;
    Bitmap bitmap_fly_back2;
    Bitmap bitmap_button;
    Bitmap bitmap_on;
    Bitmap bitmap_off;
    Bitmap bitmap_exit;
    Bitmap bitmap_laser;

    StringBuilder sb;
    /**
     * Canvas size from the latest onDraw; the touch hit tests read these values, so they hold zero
     * until the first draw.
     */
    float canvX;
    float canvY;
    /**
     * Target point of a touch flight, set only by a touch in play while kosanie is false, so later
     * touches do not move the target until the sprite wanders again.
     */
    float touchX0;
    float touchY0;
    float touchX1;
    float touchY1;
    float touchX;
    float touchY;
    /**
     * Top-left corner of the sprite in canvas pixels; rotation pivots on x + razmer / 2, y +
     * razmer / 2.
     */
    float x;
    float y;
    /**
     * Pixels added to x and y on each play frame, and on the menu the horizontal step of the
     * preview sprite.
     */
    float dx;
    float dy;
    /**
     * Sprite rotation in degrees, where 0 draws a sprite moving up the screen and angles grow
     * clockwise: moving right gives 90 and moving left gives 270.
     */
    double direction;

    /**
     * Sprite side in pixels, canvX / (8 - razm): razm 1 on a 1080 wide canvas gives about 154, and
     * razm 5 gives 360.
     */
    float razmer;
    private int sidit = 1;
    /**
     * Completed two-frame sitting loops, compared with randomCicles to end the sit.
     */
    private int siditCicles = 0;
    private int meow = 0;
    /**
     * Threshold of 1 or 2, picked again whenever isAds is false; ads1 counts start and exit
     * presses against it.
     */
    private int adsA = 0;
    private int ads1 = 0;

    int dxInt;
    int dyInt;
    int dxIntX;
    int dyIntY;

    int dxInt1;
    int dyInt1;
    int dxInt2;
    int dyInt2;

    int i = 1;
    boolean fl1 = false;
    boolean fl2 = false;
    /**
     * 0 for the menu screen, 1 for the play screen.
     */
    int action = 0;
    boolean action_start = true;
    /**
     * Direction of the menu preview sprite: 1 moves left, 2 moves right.
     */
    int napravlenie = 1;
    int napravlenie1 = 1;
    int adfrom = 0;
    boolean isAds = false;
    /**
     * isFly, isNotFly and kosanie form the play state: wandering is isFly without kosanie, a touch
     * sets kosanie, the next frame clears isFly and the sprite heads to the target, and landing
     * sets isNotFly until the sit ends.
     */
    boolean isFly = true;
    boolean isNotFly = false;
    /**
     * Lets the buzz sound start once per flight; it is set again while sitting, on start and on
     * exit.
     */
    boolean isWzzz = true;
    boolean udar = false;
    boolean rndSnd = false;
    int udar1 = 0;
    boolean dostigX = false;
    boolean dostigY = false;
    boolean first = false;
    int MAX_TOUCHPOINTS = 1;
    /**
     * Delay in milliseconds between timer ticks, and also the amount each counter gains per tick.
     */
    private int speedHandler = 2;
    /**
     * Gap counter for the sound toggle: a toggle needs at least 50, which is 25 ticks after the
     * previous toggle.
     */
    private int musicHandler = 0;
    private int elapsedTime = 0;
    /**
     * Grows per tick; once it reaches randomFlyingTime a new random heading is picked and it
     * resets to 0.
     */
    private int flyingTime = 0;
    private int animationTime = 0;
    private int randomFlyingTime = 0;
    private int randomCicles = 0;
    private int allPlayedTime = 0;
    private int sk = 0;
    boolean kosanie = false;

    /**
     * One-stream pool; sound_wzzz is the loaded sample id and soundStop the stream id of the
     * looping play started on load.
     */
    SoundPool sp;
    int sound;
    public int soundStop;
    public int sound_wzzz;

    /**
     * переменные для запоминания информации
     */
    boolean fl = true;
    SharedPreferences preferences;
    /**
     * Field initializers run in order after super(activity), so the preferences are fetched inside
     * the first initializer and the three reads below reuse them; each setting defaults to 1 and
     * music to on.
     */
    private boolean music = (this.preferences = PreferenceManager.getDefaultSharedPreferences(getContext()))
            .getBoolean("MUSIC", true);
    private int fon = this.preferences.getInt("FON", 1);
    private int razm = this.preferences.getInt("RAZMER", 1);
    private int skorost = this.preferences.getInt("VELO", 1);

    /**
     * конструктор
     */
    public DrawView(Activity activity) {
        super(activity);
        // A pool with one stream. A loop count of -1 repeats the sound until it is stopped, and
        // soundStop keeps the stream id of this first play, which waits until the sample is
        // loaded and plays only with the sound on.
        sp = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                if (music) {
                    soundStop = soundPool.play(sampleId, 1, 1, 1, -1, 1);
                }
            }
        });
        // Loading runs in the background, and the listener above fires when it finishes.
        sound_wzzz = sp.load(getContext(), R.raw.wzzz, 1);
    }
    Paint p = new Paint();
    /**
     * Reused for every sprite draw: it is reset, translated to x, y and rotated about the sprite
     * centre.
     */
    Matrix matrix = new Matrix();


    /**
     * Returns a new bitmap rotated by angle degrees with filtering; for angles that are not
     * multiples of 90 the result is sized to the rotated bounds, so it is larger than the source.
     */
    public static Bitmap RotateBitmap(Bitmap bitmap, float angle)
    {
        Matrix matrix1 = new Matrix();
        matrix1.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix1, true);
    }

    /**
     * переопределяем метод onDraw
     */
    @Override
    protected void onDraw(Canvas canvas) {
        Random rnd = new Random();
        sb = new StringBuilder();

        // Picks a new ad threshold after start-up or after the counter has been reset by a start
        // or exit press.
        if (!isAds) {
            adsA = rnd.nextInt(2)+1;
            isAds = true;
        }

        canvX = canvas.getWidth();
        minX = (canvX - (canvX * 0.6f));
        maxX = (canvX * 0.6f);

        canvY = canvas.getHeight();
        minY = (canvY - (canvY * 0.6f));
        maxY = (canvY * 0.6f);

        // Menu screen: layout is in fractions of the width, with three rows canvX / 6 high and
        // canvY / 30 apart; on a 1080 wide canvas the preview strip spans 135 to 603, the left
        // arrows 639 to 774 and the right arrows 810 to 945.
        if (action == 0) {
            //создаём битмапы с другими картинками
            if (!fl1) {
                // fl1 is false on the first draw and after an exit from play, which also recycled
                // some of these bitmaps, so all menu images are decoded again here.
                bitmap_on = BitmapFactory.decodeResource(this.getResources(), R.drawable.sound_on);
                bitmap_off = BitmapFactory.decodeResource(this.getResources(), R.drawable.sound_off);
                bitmap_fly1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fl1);
                bitmap_fly2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fl2);
                bitmap_fly3 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fl3);
                bitmap_fly4 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fl4);
                bitmap_fly5 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fl5);
                bitmap_fly6 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fl6);
                bitmap_fly7 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fl7);
                bitmap_fly8 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fl8);
                bitmap_fly9 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fl9);
                bitmap_fly10 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fl10);
                bitmap_fly11 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fl11);
                bitmap_fly12 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fl12);
                bitmap_fly13 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fl13);
                bitmap_fly_back1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fly1);
                bitmap_fly_back2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fly2);
                bitmap_button = BitmapFactory.decodeResource(this.getResources(), R.drawable.button);
                bitmap_fon0 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fon0);
                bitmap_left = BitmapFactory.decodeResource(this.getResources(), R.drawable.left);
                bitmap_right = BitmapFactory.decodeResource(this.getResources(), R.drawable.right);
                bitmap_exit = BitmapFactory.decodeResource(this.getResources(), R.drawable.exit);

                // Sound and exit icons are canvX / 6 square, 180 pixels at a width of 1080.
                bitmap_on = Bitmap.createScaledBitmap(bitmap_on, (int) canvX / 6, ((int) canvX / 6), true);
                bitmap_off = Bitmap.createScaledBitmap(bitmap_off, (int) canvX / 6, ((int) canvX / 6), true);
                bitmap_exit = Bitmap.createScaledBitmap(bitmap_exit, (int) canvX / 6, ((int) canvX / 6), true);

                // The start button is three quarters of the width wide and a third of that high,
                // 810 by 270 at a width of 1080.
                bitmap_button = Bitmap.createScaledBitmap(bitmap_button,
                        (int) (canvX - canvX / 8.0f - canvX / 8.0f),
                        (int) ((canvX - canvX / 8.0f - canvX / 8.0f) / 3), true);

                bitmap_left = Bitmap.createScaledBitmap(bitmap_left, (int) canvX / 8, (int) canvX / 6, true);
                bitmap_right = Bitmap.createScaledBitmap(bitmap_right, (int) canvX / 8, (int) canvX / 6, true);
                bitmap_fon0 = Bitmap.createScaledBitmap(bitmap_fon0, (int) canvX, (int) canvY, true);
                // Puts the preview sprite at the middle of the strip on the speed row: at a width
                // of 1080, x = 135 + (1080 - 540 - 72) / 2 = 369.
                x = canvX / 8.0f + ((canvX - canvX / 8.0f - canvX / 8.0f - canvX / 8.0f - canvX / 8.0f - canvX / 30.0f - canvX / 30.0f) / 2.0f);
                y = (canvY / 2) + canvY / 30 + (canvX / 6) + canvY / 30 + (canvX / 6) + canvY / 30 - canvX / 8;
                fl1 = true;
                first = false;
            }
            canvas.drawBitmap(bitmap_fon0, 0, 0, null);
            canvas.drawBitmap(bitmap_button, canvX / 8.0f, canvY / 2 - ((canvX - canvX / 8.0f - canvX / 8.0f) / 3) - canvX / 8.0f, null);

            canvas.drawBitmap(bitmap_right, canvX - canvX / 8.0f - canvX / 8.0f, canvY / 2 + canvY / 30 - canvX / 8, null);

            canvas.drawBitmap(bitmap_left, canvX - canvX / 8.0f - canvX / 8.0f - canvX / 8.0f - canvX / 30, canvY / 2 + canvY / 30 - canvX / 8, null);

            // The background thumbnail is decoded and scaled on every menu frame; fon is kept in
            // 1..8 by the arrow handlers, which wrap at both ends.
            if (fon == 1) bitmap_fon1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fon1_1);
            if (fon == 2) bitmap_fon1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fon2_1);
            if (fon == 3) bitmap_fon1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fon3_1);
            if (fon == 4) bitmap_fon1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fon4_1);
            if (fon == 5) bitmap_fon1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fon5_1);
            if (fon == 6) bitmap_fon1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fon6_1);
            if (fon == 7) bitmap_fon1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fon7_1);
            if (fon == 8) bitmap_fon1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fon8_1);

            bitmap_fon1 = Bitmap.createScaledBitmap(bitmap_fon1,
                    (int) (canvX - canvX / 8.0f - canvX / 8.0f - canvX / 8.0f - canvX / 8.0f - canvX / 30.0f - canvX / 30.0f),
                    (int) (canvX / 6.0f), true);
            canvas.drawBitmap(bitmap_fon1, canvX / 8.0f, (canvY / 2.0f) + (canvY / 30) - canvX / 8.0f, null);
            canvas.drawBitmap(bitmap_right, canvX - canvX / 8.0f - canvX / 8.0f, (canvY / 2) + canvY / 30 + canvX / 6 + canvY / 30 - canvX / 8, null);
            canvas.drawBitmap(bitmap_left, canvX - canvX / 8.0f - canvX / 8.0f - canvX / 8 - canvX / 30, (canvY / 2) + canvY / 30 + canvX / 6 + canvY / 30 - canvX / 8, null);

            // Re-evaluated on every menu frame so a size arrow takes effect on the next draw.
            if (razm ==1) razmer = canvX / 7;
            if (razm ==2) razmer = canvX / 6;
            if (razm ==3) razmer = canvX / 5;
            if (razm ==4) razmer = canvX / 4;
            if (razm ==5) razmer = canvX / 3;
            // fl2 is cleared by the size arrows and by exit, so the frames are scaled to the
            // current razmer once.
            if (!fl2) {
                bitmap_fly1 = Bitmap.createScaledBitmap(bitmap_fly1, ((int) razmer), (int) razmer, true);
                bitmap_fly2 = Bitmap.createScaledBitmap(bitmap_fly2, ((int) razmer), (int) razmer, true);
                bitmap_fly3 = Bitmap.createScaledBitmap(bitmap_fly3, ((int) razmer), (int) razmer, true);
                bitmap_fly4 = Bitmap.createScaledBitmap(bitmap_fly4, ((int) razmer), (int) razmer, true);
                bitmap_fly5 = Bitmap.createScaledBitmap(bitmap_fly5, ((int) razmer), (int) razmer, true);
                bitmap_fly6 = Bitmap.createScaledBitmap(bitmap_fly6, ((int) razmer), (int) razmer, true);
                bitmap_fly7 = Bitmap.createScaledBitmap(bitmap_fly7, ((int) razmer), (int) razmer, true);
                bitmap_fly8 = Bitmap.createScaledBitmap(bitmap_fly8, ((int) razmer), (int) razmer, true);
                bitmap_fly9 = Bitmap.createScaledBitmap(bitmap_fly9, ((int) razmer), (int) razmer, true);
                bitmap_fly10 = Bitmap.createScaledBitmap(bitmap_fly10, ((int) razmer), (int) razmer, true);
                bitmap_fly11 = Bitmap.createScaledBitmap(bitmap_fly11, ((int) razmer), (int) razmer, true);
                bitmap_fly12 = Bitmap.createScaledBitmap(bitmap_fly12, ((int) razmer), (int) razmer, true);
                bitmap_fly13 = Bitmap.createScaledBitmap(bitmap_fly13, ((int) razmer), (int) razmer, true);
                bitmap_fly_back1 = Bitmap.createScaledBitmap(bitmap_fly_back1, ((int) razmer), (int) razmer, true);
                bitmap_fly_back2 = Bitmap.createScaledBitmap(bitmap_fly_back2, ((int) razmer), (int) razmer, true);
                fl2 = true;
            }

            // Each frame spans four units of animationTime, which rises by 2 per tick, so a frame
            // lasts about two ticks; a value of 10 selects the third frame.
            if ((animationTime >= 0) & (animationTime <= 4))
                bitmap_fly = bitmap_fly1;
            if ((animationTime > 4) & (animationTime <= 8))
                bitmap_fly = bitmap_fly2;
            if ((animationTime > 8) & (animationTime <= 12))
                bitmap_fly = bitmap_fly3;
            if ((animationTime > 12) & (animationTime <= 16))
                bitmap_fly = bitmap_fly4;
            if ((animationTime > 16) & (animationTime <= 20))
                bitmap_fly = bitmap_fly5;
            if ((animationTime > 20) & (animationTime <= 24))
                bitmap_fly = bitmap_fly6;
            if ((animationTime > 24) & (animationTime <= 28))
                bitmap_fly = bitmap_fly7;
            if ((animationTime > 28) & (animationTime <= 32))
                bitmap_fly = bitmap_fly8;
            if ((animationTime > 32) & (animationTime <= 36))
                bitmap_fly = bitmap_fly9;
            if ((animationTime > 36) & (animationTime <= 40))
                bitmap_fly = bitmap_fly10;
            if ((animationTime > 40) & (animationTime <= 44))
                bitmap_fly = bitmap_fly11;
            if ((animationTime > 44) & (animationTime <= 48))
                bitmap_fly = bitmap_fly12;
            if ((animationTime > 48) & (animationTime <= 52))
                bitmap_fly = bitmap_fly13;
            // A value above 52 matches no range, so the previous frame stays for that draw before
            // the counter restarts.
            if (animationTime > 52) animationTime = 0;

            // A still frame in the size row shows the chosen size at the strip centre.
            canvas.drawBitmap(bitmap_fly, (canvX / 8.0f) + (((canvX - canvX / 8.0f - canvX / 8.0f - canvX / 8.0f - canvX / 8.0f) - canvX / 30.0f - canvX / 30.0f) / 2.0f), canvY / 2 + (canvY / 30) + (canvX / 6) + (canvY / 30) - canvX / 8, null);

            canvas.drawBitmap(bitmap_right, canvX - canvX / 8.0f - canvX / 8.0f, (canvY / 2) + canvY / 30 + canvX / 6 + canvY / 30 + canvX / 6 + canvY / 30 - canvX / 8, null);
            canvas.drawBitmap(bitmap_left, canvX - canvX / 8.0f - canvX / 8.0f - canvX / 8 - canvX / 30, (canvY / 2) + canvY / 30 + canvX / 6 + canvY / 30 + canvX / 6 + canvY / 30 - canvX / 8, null);

            // The preview step is 2 * skorost pixels per frame.
            if (skorost ==1) dx=2.0f;
            if (skorost ==2) dx=4.0f;
            if (skorost ==3) dx=6.0f;
            if (skorost ==4) dx=8.0f;
            if (skorost ==5) dx=10.0f;

            // The preview sprite moves back and forth inside the strip: it turns at the left edge
            // and at the right edge minus razmer and one step; at a width of 1080 with razm 1 and
            // skorost 1 it moves between about 137 and 447.
            if (napravlenie1 == 1)
                if (x >= canvX / 8.0f + dx) {
                    x = x - dx;
                    direction = 270;
                } else {
                    napravlenie1 = 2;
                }

            if (napravlenie1 == 2)
                if (x <= canvX / 8.0f + (canvX - canvX / 8.0f - canvX / 8.0f - canvX / 8.0f - canvX / 8.0f - canvX / 30.0f - canvX / 30.0f) - (razmer + dx)) {
                    x = x + dx;
                    direction = 90.0;
                } else {
                    napravlenie1 = 1;
                }

            // The rotation is added after the translation, so its pivot is given in canvas
            // coordinates at the sprite centre.
            matrix.reset();
            matrix.setTranslate(x, y);
            matrix.postRotate((float) direction, x + razmer / 2, y + razmer / 2);

            canvas.drawBitmap(bitmap_fly, matrix, null);

            // The same corner holds the exit icon during play, and both touch tests use the same
            // square.
            if(music) canvas.drawBitmap(bitmap_on, canvX - canvX / 6.0f - 10, 10, null);
            if(!music) canvas.drawBitmap(bitmap_off, canvX - canvX / 6.0f - 10, 10, null);

        }

        // Play screen: one frame of state change and drawing per call.
        if (action == 1) {
            // On the first play frame the full screen background for fon is decoded, and
            // flyingTime is set to 600, above the largest randomFlyingTime of 579, so a heading is
            // picked at once.
            if (action_start) {
                if (fon == 1) bitmap_fon0 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fon1);
                if (fon == 2) bitmap_fon0 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fon2);
                if (fon == 3) bitmap_fon0 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fon3);
                if (fon == 4) bitmap_fon0 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fon4);
                if (fon == 5) bitmap_fon0 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fon5);
                if (fon == 6) bitmap_fon0 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fon6);
                if (fon == 7) bitmap_fon0 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fon7);
                if (fon == 8) bitmap_fon0 = BitmapFactory.decodeResource(this.getResources(), R.drawable.fon8);

                bitmap_fon0 = Bitmap.createScaledBitmap(bitmap_fon0, (int) canvX, (int) canvY, true);
                canvas.drawBitmap(bitmap_fon0, 0, 0, null);

                action_start = false;
                flyingTime = 600;
                randomFlyingTime = 0;
            }

            canvas.drawBitmap(bitmap_fon0, 0, 0, null);
            canvas.drawBitmap(bitmap_exit, canvX - canvX / 6.0f - 10, 10, null);
            // While flying, the same thirteen-frame cycle as the menu is used.
            if (!isNotFly) {
                if ((animationTime >= 0) & (animationTime <= 4))
                    bitmap_fly = bitmap_fly1;
                if ((animationTime > 4) & (animationTime <= 8))
                    bitmap_fly = bitmap_fly2;
                if ((animationTime > 8) & (animationTime <= 12))
                    bitmap_fly = bitmap_fly3;
                if ((animationTime > 12) & (animationTime <= 16))
                    bitmap_fly = bitmap_fly4;
                if ((animationTime > 16) & (animationTime <= 20))
                    bitmap_fly = bitmap_fly5;
                if ((animationTime > 20) & (animationTime <= 24))
                    bitmap_fly = bitmap_fly6;
                if ((animationTime > 24) & (animationTime <= 28))
                    bitmap_fly = bitmap_fly7;
                if ((animationTime > 28) & (animationTime <= 32))
                    bitmap_fly = bitmap_fly8;
                if ((animationTime > 32) & (animationTime <= 36))
                    bitmap_fly = bitmap_fly9;
                if ((animationTime > 36) & (animationTime <= 40))
                    bitmap_fly = bitmap_fly10;
                if ((animationTime > 40) & (animationTime <= 44))
                    bitmap_fly = bitmap_fly11;
                if ((animationTime > 44) & (animationTime <= 48))
                    bitmap_fly = bitmap_fly12;
                if ((animationTime > 48) & (animationTime <= 52))
                    bitmap_fly = bitmap_fly13;
                if (animationTime > 52) animationTime = 0;
            }

            // While sitting, each pass of 33 units through the two frames counts one cycle, and
            // the sit ends after randomCicles + 1 cycles: randomCicles 7 gives eight loops.
            if (isNotFly) {
                isWzzz = true;
                if (siditCicles <= randomCicles)
                {
                    if ((animationTime >= 0) & (animationTime <= 16))
                        bitmap_fly = bitmap_fly_back1;
                    if ((animationTime > 16) & (animationTime <= 32))
                        bitmap_fly = bitmap_fly_back2;
                    if (animationTime > 32) {
                        animationTime = 0;
                        siditCicles = siditCicles + 1;
                    }
                }
                // Checked after the increment in the same frame, so wandering resumes on the frame
                // that completes the last loop.
                if (siditCicles > randomCicles)
                {
                    isNotFly = false;
                    isFly = true;
                    kosanie = false;
                    siditCicles = 0;
                    randomCicles = 0;
                }
            }

            matrix.reset();
            matrix.setTranslate(x, y);
            matrix.postRotate((float) direction, x + razmer / 2, y + razmer / 2);

            canvas.drawBitmap(bitmap_fly, matrix, null);

                //передвижение картинки по рандому
                if (isFly && !kosanie) {
                    // A new heading comes after each random span, or on the frame after an edge
                    // was reached.
                    if (flyingTime >= randomFlyingTime) {

                        // Each component is 1..3 horizontally or 1..4 vertically with a random
                        // sign, so it is never zero; dxInt -2 and dyInt 3 with skorost 2 give dx
                        // -4 and dy 6.
                        dxInt = rnd.nextInt(3) + 1;
                        dyInt = rnd.nextInt(4) + 1;
                        dxIntX = rnd.nextInt(2) + 1;
                        dyIntY = rnd.nextInt(2) + 1;
                        if (dxIntX == 1) {
                            dxInt = -dxInt;
                        }
                        if (dyIntY == 1) {
                            dyInt = -dyInt;
                        }

                        randomFlyingTime = rnd.nextInt(500) + 80;
                        dx = ((float) dxInt) * skorost;
                        dy = ((float) dyInt) * skorost;

                        // Turns the step into a sprite angle with 0 as up: dx -4, dy 6 gives atan2
                        // of about 123.7, plus 90 is about 213.7, down and to the left.
                        direction = (Math.atan2(dy, dx)) / Math.PI * 180;
                        if (direction <= 0) direction = direction + 360;
                        direction = direction + 90;
                        if (direction >= 360) direction = direction - 360;

                        flyingTime = 0;
                    }

                    // If the next step would come within half a step of any edge, the sprite stays
                    // put and flyingTime 600 forces a new heading next frame; a heading that still
                    // points at the edge is rejected the same way, so the sprite waits until one
                    // leads away.
                    if ((x + dx <= Math.abs(dx / 2)) ||
                            (x + dx > canvX - razmer - Math.abs(dx / 2)) ||
                            (y + dy <= Math.abs(dy / 2)) ||
                            (y + dy > canvY - razmer - Math.abs(dy / 2))
                            ) {
                        flyingTime = 600;
                    } else {

                        x += dx;
                        y += dy;

                    }
                }


            // Runs on the first frame after a touch: the heading is aimed from the sprite corner
            // to the touch point and the speed is 2 * skorost per frame.
            if (isFly && kosanie) {

                    //изменение направления в сторону касания на экране

                    direction = (Math.atan2(touchY0 - y, touchX0 - x)) / Math.PI * 180;
                    if (direction <= 0) direction = direction + 360;
                    direction = direction + 90;
                    if (direction >= 360) direction = direction - 360;

                    dx = (skorost*2) * (float) Math.sin(Math.toRadians(direction));
                    dy = (skorost*2) * (float) Math.cos(Math.toRadians(direction));

                    dxInt = rnd.nextInt(3) + 1;
                    dyInt = rnd.nextInt(4) + 1;

                    // Forces each step component to point toward the target, because the cosine of
                    // this angle is positive for upward headings; a touch straight above gives dy
                    // 2 * skorost and is flipped here to -2 * skorost.
                    if (touchX0 < x && dx >= 0) dx = -dx;
                    if (touchY0 < y && dy >= 0) dy = -dy;
                    if (touchX0 >= x && dx <= 0) dx = -dx;
                    if (touchY0 >= y && dy <= 0) dy = -dy;

                // Clearing isFly moves the next frames into the move-to-target branch, so this
                // heading is fixed for the whole trip.
                isFly = false;
            }

            //движение к точке касания
            if (!isFly && !isNotFly) {
                // Landing happens when the next top-left corner is within razmer + 15 pixels above
                // or left of the touch point and less than 15 pixels past it on both axes, so the
                // sprite square covers the point with some slack.
                if ((x + dx >= touchX0 - razmer-15) && (x + dx < touchX0+15) && (y + dy >= touchY0 - razmer-15) && (y + dy < touchY0+15)) {
                    isNotFly = true;
                    sidit = rnd.nextInt(2) + 1;
                    randomCicles = rnd.nextInt(11) + 7;
                    // With one stream in the pool, the new play takes the only slot from the
                    // looping buzz, and stopping its id leaves nothing playing.
                    sp.stop(sp.play(sound_wzzz, 1, 1, 1, -1, 1));
                } else {
                    x += dx;
                    y += dy;
                }
            }
            // The buzz loops until stopped, so it is started once per flight while isWzzz is set.
            if(isFly && music && isWzzz) {
                sp.play(sound_wzzz, 1, 1, 1, -1, 1);
                isWzzz = false;
            }
        }

        // Each draw schedules one tick speedHandler milliseconds later, and the tick invalidates
        // so the next draw schedules the next tick; this chain drives animation, flight and every
        // counter.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                postInvalidate();
                elapsedTime = elapsedTime + speedHandler;
                allPlayedTime = allPlayedTime + speedHandler;
                flyingTime = flyingTime + speedHandler;
                animationTime = animationTime + speedHandler;
                musicHandler = musicHandler + speedHandler;
            }
        };
        handler.postDelayed(runnable, speedHandler);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // This local name hides the screen field, so screen checks below use this.action.
        int action = event.getActionMasked();
        int actionId = event.getActionIndex();
        int pointerCount = event.getPointerCount();
        int activeCount = MAX_TOUCHPOINTS;

        switch (action) {

            // Only a second finger at pointer index 1 is recorded.
            case MotionEvent.ACTION_POINTER_DOWN:
                // Secondary pointer touch started.
                // Use actionId to find which pointer start
                if (actionId == 1) {
                    touchX1 = event.getX(1);
                    touchY1 = event.getY(1);
                    this.postInvalidate();
                }
                break;

            case MotionEvent.ACTION_DOWN:
                // First pointer touch started.
                touchX = event.getX(0);
                touchY = event.getY(0);

                // A play touch sets the target only when no touch flight or sit is under way.
                if ((this.action == 1) && !kosanie) {
                kosanie=true;
                touchX0 = touchX;
                touchY0 = touchY;
                dostigX = false;
                dostigY = false;
                }

                //касание на кнопке на главном экране
                if((this.action == 0) && (touchX >= (canvX / 8.0f)) && (touchX <= (canvX - canvX / 8.0f)) &&
                        (touchY >= ((canvY / 2.0f) - ((canvX - canvX / 8.0f - canvX / 8.0f) / 3.0f) - canvX / 8.0f)) &&
                        (touchY <= ((canvY / 2.0f) - ((canvX - canvX / 8.0f - canvX / 8.0f) / 3.0f) + ((canvX - canvX / 8.0f - canvX / 8.0f) / 3.0f) - canvX / 8.0f))) {
                    // When ads1 has reached adsA the counter resets, isAds is cleared so the next
                    // draw picks a new threshold, adfrom becomes 1 and the menu stays; otherwise
                    // the press is counted and play starts. With adsA 2 and ads1 0, two presses
                    // start play and a third press only resets.
                    if (ads1 >= adsA) {
                        ads1 = 0;
                        isAds=false;
                        adfrom = 1;
                    } else {
                        ads1++;
                        // These menu bitmaps are not drawn in play; fl1 is cleared on exit so the
                        // menu decodes them again.
                        bitmap_button.recycle();
                        bitmap_fon0.recycle();
                        bitmap_on.recycle();
                        bitmap_off.recycle();
                        Random random = new Random();
                        // Starts the sprite in the middle fifth of each side, for example x
                        // between 432 and 648 on a 1080 wide canvas.
                        x = minX + (maxX - minX) * random.nextFloat();
                        y = minY + (maxY - minY) * random.nextFloat();

                        // Clears all flight state so the first play frame starts a fresh random
                        // wander with the buzz allowed.
                        animationTime = 0;
                        kosanie = false;
                        isNotFly = false;
                        flyingTime = 0;
                        isFly = true;
                        isWzzz = true;
                        this.action = 1;
                    }
                }

                //касание на левой кнопке на главном экране -1
                if ((this.action == 0) && (touchX >= (canvX - canvX / 8.0f - canvX / 8.0f - canvX / 8.0f - canvX / 30.0f)) && (touchX <= (canvX - canvX / 8.0f - canvX / 8.0f - canvX / 8.0f - canvX / 30.0f + canvX / 8.0f)) &&
                        (touchY >= (((canvY / 2) + canvY / 30) - canvX / 8.0f)) && (touchY <= ((canvY / 2) + canvY / 30 + (canvX / 6) - canvX / 8.0f))) {
                    // Previous background, wrapping 1 to 8; apply writes the preference in the
                    // background, and the next menu frame decodes the new thumbnail.
                    bitmap_fon1.recycle();
                    if (fon != 1) fon = fon - 1;
                    else fon = 8;
                    SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                    preferences.putInt("FON", fon);
                    preferences.apply();
                }

                //касание на правой кнопке на главном экране +1
                if ((this.action == 0) && (touchX >= (canvX - canvX / 8.0f - canvX / 8.0f)) && (touchX <= (canvX - canvX / 8.0f - canvX / 8.0f + canvX / 8.0f)) &&
                        (touchY >= (((canvY / 2) + canvY / 30) - canvX / 8.0f)) && (touchY <= ((canvY / 2) + canvY / 30 + (canvX / 6) - canvX / 8.0f))) {
                    // Next background, wrapping 8 to 1.
                    bitmap_fon1.recycle();
                    if (fon != 8) fon = fon + 1;
                    else fon = 1;
                    SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                    preferences.putInt("FON", fon);
                    preferences.apply();
                }

                //касание на левой кнопке 2 на главном экране -1
                if ((this.action == 0) && (touchX >= (canvX - canvX / 8.0f - canvX / 8.0f - canvX / 8.0f - canvX / 30.0f)) && (touchX <= (canvX - canvX / 8.0f - canvX / 8.0f - canvX / 8.0f - canvX / 30.0f + canvX / 8.0f)) &&
                        (touchY >= ((canvY / 2) + canvY / 30 + (canvX / 6) + canvY / 30 - canvX / 8.0f)) && (touchY <= ((canvY / 2) + canvY / 30 + (canvX / 6) + canvY / 30 + (canvX / 6) - canvX / 8.0f))) {
                    // Smaller size, wrapping 1 to 5; clearing fl2 makes the next menu frame
                    // rescale the sprite frames.
                    if (razm != 1) razm = razm - 1;
                    else razm = 5;
                    SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                    preferences.putInt("RAZMER", razm);
                    preferences.apply();
                    fl2 = false;
                }

                //касание на правой кнопке 2 на главном экране +1
                if ((this.action == 0) && (touchX >= (canvX - canvX / 8.0f - canvX / 8.0f)) && (touchX <= (canvX - canvX / 8.0f - canvX / 8.0f + canvX / 8.0f)) &&
                        (touchY >= ((canvY / 2) + canvY / 30 + (canvX / 6) + canvY / 30 - canvX / 8.0f)) && (touchY <= ((canvY / 2) + canvY / 30 + (canvX / 6) + canvY / 30 + (canvX / 6) - canvX / 8.0f))) {
                    // Larger size, wrapping 5 to 1.
                    if (razm != 5) razm = razm + 1;
                    else razm = 1;
                    SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                    preferences.putInt("RAZMER", razm);
                    preferences.apply();
                    fl2 = false;
                }

                //касание на левой кнопке 3 на главном экране -1
                if ((this.action == 0) && (touchX >= (canvX - canvX / 8.0f - canvX / 8.0f - canvX / 8.0f - canvX / 30.0f)) && (touchX <= (canvX - canvX / 8.0f - canvX / 8.0f - canvX / 8.0f - canvX / 30.0f + canvX / 8.0f)) &&
                        (touchY >= ((canvY / 2) + canvY / 30 + (canvX / 6) + canvY / 30 + (canvX / 6) + canvY / 30 - canvX / 8.0f)) && (touchY <= ((canvY / 2) + canvY / 30 + (canvX / 6) + canvY / 30 + (canvX / 6) + (canvX / 6) + canvY / 30 - canvX / 8.0f))) {
                    // Lower speed, wrapping 1 to 5; the menu step and the play steps both read
                    // skorost.
                    if (skorost != 1) skorost = skorost - 1;
                    else skorost = 5;
                    SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                    preferences.putInt("VELO", skorost);
                    preferences.apply();
                }

                //касание на правой кнопке 3 на главном экране +1
                if ((this.action == 0) && (touchX >= (canvX - canvX / 8.0f - canvX / 8.0f)) && (touchX <= (canvX - canvX / 8.0f - canvX / 8.0f + canvX / 8.0f)) &&
                        (touchY >= ((canvY / 2) + canvY / 30 + (canvX / 6) + canvY / 30 + (canvX / 6) + canvY / 30 - canvX / 8.0f)) && (touchY <= ((canvY / 2) + canvY / 30 + (canvX / 6) + canvY / 30 + (canvX / 6) + (canvX / 6) + canvY / 30 - canvX / 8.0f))) {
                    // Higher speed, wrapping 5 to 1.
                    if (skorost != 5) skorost = skorost + 1;
                    else skorost = 1;
                    SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                    preferences.putInt("VELO", skorost);
                    preferences.apply();
                }

                // Both toggle tests run on the same touch; resetting musicHandler to 0 here makes
                // the second test fail, so one tap flips the flag only once.
                if ((this.action == 0) && music && (musicHandler >= 50) && (touchX > (canvX - canvX / 6.0f - 10) && touchX <= (canvX - 10)) &&
                        (touchY >= 10) && (touchY <= canvX / 6.0f + 10)) {
                        music=false;
                        musicHandler = 0;
                        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                        preferences.putBoolean("MUSIC", music);
                        preferences.apply();
                    }

                if ((this.action == 0) && !music && (musicHandler >= 50) && (touchX > (canvX - canvX / 6.0f - 10) && touchX <= (canvX - 10)) &&
                        (touchY >= 10) && (touchY <= canvX / 6.0f + 10)) {
                        music = true;
                        musicHandler = 0;
                        SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(getContext()).edit();
                        preferences.putBoolean("MUSIC", music);
                        preferences.apply();
                    }

                //касание на кнопке выхода
                if ((this.action == 1) && (touchX > (canvX - canvX / 6.0f - 10) && touchX <= (canvX - 10)) &&
                        (touchY >= 10) && (touchY <= canvX / 6.0f + 10)) {
                    // Same shared counter as the start button: on reaching adsA it resets with
                    // adfrom 2 and play continues; otherwise the screen returns to the menu with
                    // its flags cleared so assets decode and rescale again.
                    if (ads1 >= adsA) {
                        ads1 = 0;
                        isAds=false;
                        adfrom = 2;
                    } else {
                        this.action = 0;
                        isFly = true;
                        fl1 = false;
                        fl2 = false;
                        action_start = true;
                        kosanie = false;
                        ads1++;
                        sp.stop(sp.play(sound_wzzz, 1, 1, 1, -1, 1));
                        isWzzz = true;
                        flyingTime = 0;
                        animationTime = 0;
                    }
                }

                this.postInvalidate();
                break;

            // ACTION_UP has no break and falls into the ACTION_POINTER_UP case.
            case MotionEvent.ACTION_UP:
                this.postInvalidate();
            case MotionEvent.ACTION_POINTER_UP:
                // Pointer up event.
                this.postInvalidate();
                break;
            default:
                break;
        }

        // Returning true keeps the later events of each gesture coming to this view.
        return true;
    }

    /**
     * Uses the same play-then-stop call on the one-stream pool as landing and exit.
     */
    public void stop() {
        sp.stop(sp.play(sound_wzzz, 1, 1, 1, -1, 1));
    }
}
