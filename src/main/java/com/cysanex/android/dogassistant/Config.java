/*
 * Holds fixed content tables for the shop and category screens: outbound shop links, banner and
 * section images, a grid of product icons, and per-category titles, subtitles and page addresses.
 * The two-level tables share their indices, so [c][p] in each describes the same page of the same
 * category, with c and p both running 0 to 3.
 */
package com.cysanex.android.dogassistant;

import com.cysanex.android.dogassistant.R;

public class Config {
    /**
     * Four fixed outbound shop links, indexed 0 to 3.
     */
    public static final String[] shop_url = {
            "https://s.click.taobao.com/Rk7NdTw",
            "https://s.click.taobao.com/3JoMdTw",
            "https://s.click.taobao.com/HWRMdTw",
            "https://s.click.taobao.com/b6sLdTw",
    };
    /**
     * Four banner drawable ids, indexed 0 to 3 like shop_url.
     */
    public static final int[] bannerids = {
            R.drawable.pic1, R.drawable.pic2, R.drawable.pic3, R.drawable.pic4

    };


    /**
     * Four drawable ids, indexed 0 to 3.
     */
    public static final int[] dogids = {
            R.drawable.zhuanqu1, R.drawable.zhuanqu2
            , R.drawable.zhuanqu3, R.drawable.zhuanqu4

    };

    /**
     * A 4x4 grid of icon ids numbered row by row, so productImages[c][p] is ic_(4c+p+1); for
     * example [1][2] is ic_7.
     */
    public static final int[][] productImages = {
            {
                    R.drawable.ic_1, R.drawable.ic_2, R.drawable.ic_3, R.drawable.ic_4,
            },
            {
                    R.drawable.ic_5, R.drawable.ic_6, R.drawable.ic_7, R.drawable.ic_8,
            },
            {
                    R.drawable.ic_9, R.drawable.ic_10, R.drawable.ic_11, R.drawable.ic_12,
            },
            {
                    R.drawable.ic_13, R.drawable.ic_14, R.drawable.ic_15, R.drawable.ic_16,
            }
    };

    /**
     * Category names at index 0 to 3; the same index is the first index of the two-level tables
     * below.
     */
    public static final String[] category_titles = {
            "狗粮专区", "医疗专区", "狗狗训练", "狗狗玩具"
    };



    /**
     * titles[c][p] pairs with subtitles[c][p] and procuct_url[c][p], so all three must keep four
     * rows of four for one index pair to stay valid across them.
     */
    public static final String[][] titles = {//通过修改这里的值，然后每一个分类下面都有四个页面，每个页面都有相应的题目。
            {
                    "幼犬粮","成犬粮","老年犬粮","进口粮"
            },
            {
                    "狗狗驱虫","皮肤治疗","狗狗肠胃不好","毛发问题"
            },
            {
                    "如何正确的遛弯","狗狗随地大小便","狗窝","狗狗不喝水"
            },
            {
                    "磨牙撕咬","益智游戏","户外运动","狗狗的陪伴"
            }
    };
    public static final String[][] subtitles = {//每一个分类下面四个页面对应的副标题。
            {
                    "幼犬吃什么更营养","这个年纪的狗吃的更多","守护与陪伴","狗生巅峰"
            },
            {
                    "做一只无虫的精致狗","狗狗有螨虫癣症怎么办?","是免疫力下降了","该补钙了"
            },
            {
                    "空手遛皮宠? 不存在的","家长不称职","狗狗要睡觉了，别打扰","那是方法不太对"
            },
            {
                    "狗狗再不搞破坏","狗宝更聪明","运动健儿","狗狗不孤单"
            }
    };
    /**
     * Addresses follow category_<n>/<page> in words, so [3][0] ends in category_four/one.
     */
    public static final String[][] procuct_url = {//每一个分类下四个页面对应的网络地址
            {
                    "https://static.example/dogassistant/category_one/one",
                    "https://static.example/dogassistant/category_one/two",
                    "https://static.example/dogassistant/category_one/three",
                    "https://static.example/dogassistant/category_one/four"

            },
            {
                    "https://static.example/dogassistant/category_two/one",
                    "https://static.example/dogassistant/category_two/two",
                    "https://static.example/dogassistant/category_two/three",
                    "https://static.example/dogassistant/category_two/four"
            },
            {
                    "https://static.example/dogassistant/category_three/one",
                    "https://static.example/dogassistant/category_three/two",
                    "https://static.example/dogassistant/category_three/three",
                    "https://static.example/dogassistant/category_three/four"
            },
            {
                    "https://static.example/dogassistant/category_four/one",
                    "https://static.example/dogassistant/category_four/two",
                    "https://static.example/dogassistant/category_four/three",
                    "https://static.example/dogassistant/category_four/four"

            }
    };
}
