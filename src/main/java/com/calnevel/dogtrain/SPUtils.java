/*
 * Stores and reads small app settings in two private SharedPreferences files, one named by DB and
 * one named "pintu", through paired static getter and setter methods. Each getter opens the file
 * and returns the stored value, or a fixed default when the key was never written, so callers need
 * no setup call first. Each setter puts one key through an Editor and calls commit(). No state is
 * kept in the class itself. Every call goes back to the Context, so any Context of the app sees
 * the same values.
 */
package com.calnevel.dogtrain;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

public class SPUtils {
    /**
     * Name of the first preferences file. The constants below are keys inside it, while the later
     * methods use literal keys in the separate "pintu" file, so a key name may repeat across the
     * two files without clashing.
     */
    private static final String DB = "zijian";
    // 音乐是否开启
    private static final String IS_MUSIC_OPEN = "isMusicOpen";
    // 当前音乐
    private static final String MUSIC_NUM = "music_num";
    // 分享是否开启
    private static final String IS_SHARE_OPEN = "isShareOpen";
    /**
     * These are separate keys from IS_SHARE_OPEN, so the three share flags are stored
     * independently and each defaults to false on its own.
     */
    private static final String IS_SHARE_OPEN2 = "isShareOpen2";
    private static final String IS_SHARE_OPEN3 = "isShareOpen3";
    // 内部音乐地址
    private static final String MUSIC_PATH = "music_path";
    //相册图片地址
    private static final String PIC_PATH = "pic_path";
    // 是否是自己的歌
    private static final String IS_SELF = "isSelf";
    // 显示字还是图片
    private static final String IS_WORD_OR_PIC = "isWordOrPic";
    // 保存的字体
    private static final String SAVE_WORD = "save_word";

    /**
     * Defaults to true, so music counts as on until setMusicIsOpen(context, false) has been
     * stored.
     */
    public static boolean getMusicIsOpen(Context context) {
        return context.getSharedPreferences(DB, Context.MODE_PRIVATE).getBoolean(IS_MUSIC_OPEN, true);
    }

    /**
     * commit() writes synchronously and blocks the caller until the file is saved.
     */
    public static void setMusicIsOpen(Context context, boolean flag) {
        SharedPreferences sp = context.getSharedPreferences(DB, Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        ed.putBoolean(IS_MUSIC_OPEN, flag);
        ed.commit();
    }

    /**
     * Returns 9 when nothing has been saved yet. Any int passed to setMuiscNum comes back
     * unchanged, because no range check is done here.
     */
    public static int getMuiscNum(Context context) {
        return context.getSharedPreferences(DB, Context.MODE_PRIVATE).getInt(MUSIC_NUM, 9);
    }

    public static void setMuiscNum(Context context, int num) {
        SharedPreferences sp = context.getSharedPreferences(DB, Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        ed.putInt(MUSIC_NUM, num);
        ed.commit();
    }

    /**
     * Defaults to false, so this flag reads as off until a setter stores true.
     */
    public static boolean getShareIsOpen(Context context) {
        return context.getSharedPreferences(DB, Context.MODE_PRIVATE).getBoolean(IS_SHARE_OPEN, false);
    }

    public static void setShareIsOpen(Context context, boolean flag) {
        SharedPreferences sp = context.getSharedPreferences(DB, Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        ed.putBoolean(IS_SHARE_OPEN, flag);
        ed.commit();
    }
    //分享是否开启
    public static boolean getShareIsOpen2(Context context) {
        return context.getSharedPreferences(DB, Context.MODE_PRIVATE).getBoolean(IS_SHARE_OPEN2, false);
    }

    public static void setShareIsOpen2(Context context, boolean flag) {
        SharedPreferences sp = context.getSharedPreferences(DB, Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        ed.putBoolean(IS_SHARE_OPEN2, flag);
        ed.commit();
    }

    //分享是否开启
    public static boolean getShareIsOpen3(Context context) {
        return context.getSharedPreferences(DB, Context.MODE_PRIVATE).getBoolean(IS_SHARE_OPEN3, false);
    }

    public static void setShareIsOpen3(Context context, boolean flag) {
        SharedPreferences sp = context.getSharedPreferences(DB, Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        ed.putBoolean(IS_SHARE_OPEN3, flag);
        ed.commit();
    }

    /**
     * Returns null until a path is saved, so callers must handle null. Passing null to
     * setMusicPath is treated by the Editor as removing the key, so this getter then returns null
     * again.
     */
    public static String getMusicPath(Context context) {
        return context.getSharedPreferences(DB, Context.MODE_PRIVATE).getString(MUSIC_PATH, null);
    }

    public static void setMusicPath(Context context, String path) {
        SharedPreferences sp = context.getSharedPreferences(DB, Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        ed.putString(MUSIC_PATH, path);
        ed.commit();
    }

    /**
     * The same null rules as getMusicPath apply to the picture path, which is kept under its own
     * key.
     */
    public static String getPicPath(Context context) {
        return context.getSharedPreferences(DB, Context.MODE_PRIVATE).getString(PIC_PATH, null);
    }

    public static void setPicPath(Context context, String path) {
        SharedPreferences sp = context.getSharedPreferences(DB, Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        ed.putString(PIC_PATH, path);
        ed.commit();
    }

    /**
     * Defaults to true, unlike the share flags, so a fresh install reads true here.
     */
    public static boolean getIsSelf(Context context) {
        return context.getSharedPreferences(DB, Context.MODE_PRIVATE).getBoolean(IS_SELF, true);
    }

    public static void setIsSelf(Context context, boolean flag) {
        SharedPreferences sp = context.getSharedPreferences(DB, Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        ed.putBoolean(IS_SELF, flag);
        ed.commit();
    }

    /**
     * Stored as an int rather than a boolean, with 1 as the default. Values are not limited here,
     * so any int round-trips unchanged.
     */
    public static int getWordOrPic(Context context) {
        return context.getSharedPreferences(DB, Context.MODE_PRIVATE).getInt(IS_WORD_OR_PIC, 1);
    }

    public static void setWordOrPic(Context context, int num) {
        SharedPreferences sp = context.getSharedPreferences(DB, Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        ed.putInt(IS_WORD_OR_PIC, num);
        ed.commit();
    }

    /**
     * Returns null until setSaveWord stores a string, and storing null clears the key again.
     */
    public static String getSaveWord(Context context) {
        return context.getSharedPreferences(DB, Context.MODE_PRIVATE).getString(SAVE_WORD, null);
    }

    public static void setSaveWord(Context context, String word) {
        SharedPreferences sp = context.getSharedPreferences(DB, Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        ed.putString(SAVE_WORD, word);
        ed.commit();
    }


    /**
     * Writes to the "pintu" file rather than DB, so this "share" key is independent of
     * IS_SHARE_OPEN.
     */
    public static void saveShare(Context context, boolean flag) {
        SharedPreferences sp = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        ed.putBoolean("share", flag);
        ed.commit();
    }

    public static boolean getShare(Context context) {
        return context.getSharedPreferences("pintu", Context.MODE_PRIVATE).getBoolean("share", false);
    }
    public static void savePinFen(Context context, boolean flag) {
        SharedPreferences sp = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        ed.putBoolean("PinFen", flag);
        ed.commit();
    }

    public static boolean getPinFen(Context context) {
        return context.getSharedPreferences("pintu", Context.MODE_PRIVATE).getBoolean("PinFen", false);
    }
    /**
     * The stored key is "Guide2" rather than the method name. saveGuide and getGuide both use that
     * same literal, so they stay paired; renaming one literal alone would break the pair.
     */
    public static void saveGuide(Context context, boolean flag) {
        SharedPreferences sp = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        ed.putBoolean("Guide2", flag);
        ed.commit();
    }

    public static boolean getGuide(Context context) {
        return context.getSharedPreferences("pintu", Context.MODE_PRIVATE).getBoolean("Guide2", false);
    }
    /**
     * The seven suo flags ("suo", then "suo1" to "suo6") each have their own key, and each
     * defaults to false.
     */
    public static boolean getSuo(Context context) {
        return context.getSharedPreferences("pintu", Context.MODE_PRIVATE).getBoolean("suo", false);
    }

    /**
     * Takes a boxed Boolean, but putBoolean needs a primitive. A null argument therefore throws
     * NullPointerException on unboxing before anything is written. The same holds for saveSuo1
     * through saveSuo6.
     */
    public static void saveSuo(Context context, Boolean flag) {
        SharedPreferences sp = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        ed.putBoolean("suo", flag);
        ed.commit();
    }
    public static boolean getSuo1(Context context) {
        return context.getSharedPreferences("pintu", Context.MODE_PRIVATE).getBoolean("suo1", false);
    }

    public static void saveSuo1(Context context, Boolean flag) {
        SharedPreferences sp = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        ed.putBoolean("suo1", flag);
        ed.commit();
    }
    public static boolean getSuo2(Context context) {
        return context.getSharedPreferences("pintu", Context.MODE_PRIVATE).getBoolean("suo2", false);
    }

    public static void saveSuo2(Context context, Boolean flag) {
        SharedPreferences sp = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        ed.putBoolean("suo2", flag);
        ed.commit();
    }
    public static boolean getSuo3(Context context) {
        return context.getSharedPreferences("pintu", Context.MODE_PRIVATE).getBoolean("suo3", false);
    }

    public static void saveSuo3(Context context, Boolean flag) {
        SharedPreferences sp = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        ed.putBoolean("suo3", flag);
        ed.commit();
    }
    public static boolean getSuo4(Context context) {
        return context.getSharedPreferences("pintu", Context.MODE_PRIVATE).getBoolean("suo4", false);
    }

    public static void saveSuo4(Context context, Boolean flag) {
        SharedPreferences sp = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        ed.putBoolean("suo4", flag);
        ed.commit();
    }public static boolean getSuo5(Context context) {
        return context.getSharedPreferences("pintu", Context.MODE_PRIVATE).getBoolean("suo5", false);
    }

    public static void saveSuo5(Context context, Boolean flag) {
        SharedPreferences sp = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        ed.putBoolean("suo5", flag);
        ed.commit();
    }
    public static boolean getSuo6(Context context) {
        return context.getSharedPreferences("pintu", Context.MODE_PRIVATE).getBoolean("suo6", false);
    }

    public static void saveSuo6(Context context, Boolean flag) {
        SharedPreferences sp = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        ed.putBoolean("suo6", flag);
        ed.commit();
    }
    /**
     * Returns null until the paired setter stores a string. The key literal is used only by this
     * getter and its setter.
     */
    public static String getHuaweiTime(Context context) {
        return context.getSharedPreferences("pintu", Context.MODE_PRIVATE).getString("getHuaweiTime", null);
    }

    public static void setHuaweiTime(Context context, String word) {
        SharedPreferences sp = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        ed.putString("getHuaweiTime", word);
        ed.commit();
    }
    /**
     * Defaults to 0 on a fresh install. The setter stores the given int as is, so any increment or
     * reset has to be done by the caller before calling it.
     */
    public static int getHuaweiNum(Context context) {
        return context.getSharedPreferences("pintu", Context.MODE_PRIVATE).getInt("getHuaweiNum", 0);
    }

    public static void setHuaweiNum(Context context, int num) {
        SharedPreferences sp = context.getSharedPreferences("pintu", Context.MODE_PRIVATE);
        Editor ed = sp.edit();
        ed.putInt("getHuaweiNum", num);
        ed.commit();
    }
}
