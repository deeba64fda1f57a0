/*
 * Describes one sound entry: a name, description, sound resource id, image resource id and a
 * useId. The four-argument constructor does not set useId, so it stays 0 until setUseId is called.
 * The no-argument constructor leaves both strings null and every id at 0.
 */
package com.cysanex.android.dogassistant.bean;

public class SoundBean {

    private int imgResId;
    /**
     * Kept separate from imgResId; the constructor takes this id third and the image id fourth.
     */
    private int resId;
    private String name;
    private String describe;
    /**
     * Settable only through setUseId; neither constructor assigns it.
     */
    private int useId;

    public SoundBean() {
    }

    public SoundBean(String name, String describe, int resId, int imgResId) {
        this.name = name;
        this.describe = describe;
        this.resId = resId;
        this.imgResId = imgResId;
    }

    public String getDescribe() {
        return describe;
    }

    public int getImgResId() {
        return imgResId;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public int getUseId() {
        return useId;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setUseId(int useId) {
        this.useId = useId;
    }
}
