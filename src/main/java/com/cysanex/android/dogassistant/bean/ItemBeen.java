/*
 * Groups a banner image id, an icon id and a list of product items into one item. The no-argument
 * constructor leaves both ids at 0 and the list null, so callers must set them before use.
 */
package com.cysanex.android.dogassistant.bean;

import java.util.List;

public class ItemBeen {

    private int bannerImageId;
    private int dogIconId;
    /**
     * Holds the caller's list itself, not a copy, so later changes to that list show up here.
     */
    private List<ProductItem> productItems;

    public ItemBeen() {
    }

    public ItemBeen(int bannerImageId, int dogIconId, List<ProductItem> productItems) {
        this.bannerImageId = bannerImageId;
        this.dogIconId = dogIconId;
        this.productItems = productItems;
    }

    public int getBannerImageId() {
        return bannerImageId;
    }

    public int getDogIconId() {
        return dogIconId;
    }

    public List<ProductItem> getProductItems() {
        return productItems;
    }

    public void setBannerImageId(int bannerImageId) {
        this.bannerImageId = bannerImageId;
    }

    public void setDogIconId(int dogIconId) {
        this.dogIconId = dogIconId;
    }

    public void setProductItems(List<ProductItem> productItems) {
        this.productItems = productItems;
    }
    /**
     * One product entry with a main title, subtitle and image id. Its no-argument constructor
     * leaves the titles null and the id 0.
     */
    public static class ProductItem{
        private String mainTitle;
        private String subTitle;
        private int productImageId;

        public ProductItem() {
        }

        public ProductItem(String mainTitle, String subTitle, int productImageId) {
            this.mainTitle = mainTitle;
            this.subTitle = subTitle;
            this.productImageId = productImageId;
        }

        public String getMainTitle() {
            return mainTitle;
        }

        public int getProductImageId() {
            return productImageId;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public void setMainTitle(String mainTitle) {
            this.mainTitle = mainTitle;
        }

        public void setProductImageId(int productImageId) {
            this.productImageId = productImageId;
        }

        public void setSubTitle(String subTitle) {
            this.subTitle = subTitle;
        }
    }
}
