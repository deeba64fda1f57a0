/*
 * Holds one behaviour entry, a title and content text plus a drawable id, as built by Contains
 * from a string array. The fields are package-private, so code in this package can change them
 * without the setters.
 */
package com.cysanex.android.dogassistant.bean;

public class BehaviourBean {
    int imgResId;
    String title;
    String content;

    public BehaviourBean(String title, String content, int imgResId){
        this.title = title;
        this.content = content;
        this.imgResId = imgResId;
    }

    public String getContent() {
        return content;
    }

    public int getImgResId() {
        return imgResId;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
