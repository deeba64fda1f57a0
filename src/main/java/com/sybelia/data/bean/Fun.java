package com.sybelia.data.bean;

/**
 * One item of the fun list: its author, its format ("image", "video" or text), the image or video
 * locations and sizes, and its text.
 */
public class Fun {

    private User user;
    private String format;
    private String low_loc;
    private String high_loc;
    private ImageSize image_size;
    private String pic_url;
    private int[] pic_size;
    private String content;

    public User getUser() {
        return user;
    }

    public String getFormat() {
        return format;
    }

    public String getLow_loc() {
        return low_loc;
    }

    public String getHigh_loc() {
        return high_loc;
    }

    public ImageSize getImage_size() {
        return image_size;
    }

    public String getPic_url() {
        return pic_url;
    }

    /**
     * Returns the stored array itself, not a copy, so changes made by the caller show here.
     */
    public int[] getPic_size() {
        return pic_size;
    }

    public String getContent() {
        return content;
    }

    /**
     * The author of an item: a thumb picture location and a login.
     */
    public static class User {
        private String thumb;
        private String login;

        public String getThumb() {
            return thumb;
        }

        public String getLogin() {
            return login;
        }
    }

    /**
     * Sizes of the image variants; m is the middle one: width, height, byte size.
     */
    public static class ImageSize {
        /**
         * Returned without copying, like pic_size.
         */
        private int[] m;

        public int[] getM() {
            return m;
        }
    }
}
