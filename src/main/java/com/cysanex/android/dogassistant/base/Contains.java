/*
 * Builds two in-memory lists of illustrated text entries from Android string-array resources and
 * hands them out through one lazily created shared instance. The first getInstance call keeps its
 * Context and runs the constructor, which fills the behaviour list and then the knowledge list.
 * Each entry is made by addBehaviourList or addKnowledgeList, which read one string array and pair
 * its first two strings with a drawable id. Later calls return the same object and ignore their
 * Context argument, so the lists are built only once.
 */
package com.cysanex.android.dogassistant.base;

import android.content.Context;

import com.cysanex.android.dogassistant.bean.BehaviourBean;
import com.cysanex.android.dogassistant.bean.KnowledgeBean;
import com.sybelia.dogtrain.R;

import java.util.ArrayList;
import java.util.List;

public class Contains {
    /**
     * Context passed to the first getInstance call; the shown code reads resources through it only
     * while the constructor runs.
     */
    private Context mContext;

    /**
     * Filled only by the constructor; getBehaviourList returns this same object, so a change made
     * by any caller is seen by every other caller.
     */
    private List<BehaviourBean> behaviourList = new ArrayList<>();
    /**
     * Filled only by the constructor, in the call order of initKnowledge; getKonwledgeList returns
     * this same object rather than a copy.
     */
    private List<KnowledgeBean> konwledgeList = new ArrayList<>();

    /**
     * volatile so that a thread which sees a non-null value in the unlocked check also sees the
     * fully built object and its filled lists.
     */
    private static volatile Contains singleton = null;

    private Contains(Context context) {

        this.mContext = context;
        initBehaviour();
        initKnowledge();
    }

    /**
     * Element 0 of the array becomes the title and element 1 the content, and any further elements
     * are ignored. An array with fewer than two items throws ArrayIndexOutOfBoundsException, which
     * would abort the constructor. The whole array is returned as well as being added.
     */
    private String[] addBehaviourList(int resId, int imgId, List<BehaviourBean> list){
        String[] behaviours = mContext.getResources().getStringArray(resId);
        list.add(new BehaviourBean(behaviours[0], behaviours[1],imgId));
        return behaviours;
    }

    /**
     * Same rule as addBehaviourList: index 0 is the title, index 1 the content, and an array
     * shorter than two items throws.
     */
    private String[] addKnowledgeList(int resId, int imgId, List<KnowledgeBean> list){
        String[] knowledges = mContext.getResources().getStringArray(resId);
        list.add(new KnowledgeBean(knowledges[0],knowledges[1],imgId));
        return knowledges;
    }


    /**
     * 单例
     *
     * @param context 上下文
     * @return Contains对象
     */
    public static Contains getInstance(Context context) {
        // Fast path: once the instance exists it is returned without taking the lock.
        if (singleton != null) {
            return singleton;
        }
        synchronized (Contains.class) {
            // Checked again under the lock because two threads can both pass the first check; only
            // the first one to enter builds the instance.
            if (singleton == null) {
                singleton = new Contains(context);
            }
        }
        return singleton;
    }

    private void initBehaviour() {
        // Four entries, listed in the order of these calls.
        addBehaviourList(R.array.baodian_1,R.drawable.ggchangshi_5,behaviourList);
        addBehaviourList(R.array.baodian_2,R.drawable.ggchangshi_4,behaviourList);
        addBehaviourList(R.array.baodian_3,R.drawable.ggchangshi_18,behaviourList);
        addBehaviourList(R.array.baodian_4,R.drawable.ggchangshi_19,behaviourList);


    }

    private void initKnowledge() {

        // Twenty-seven entries in call order. Arrays written as com.cysanex.android.dogassistant.R
        // resolve through that generated class, while the others use the imported R, so each id
        // must exist in the class it is named from.
        addKnowledgeList(R.array.knowledge_1, R.drawable.ggchangshi_1,konwledgeList);
        addKnowledgeList(R.array.action_8, R.drawable.ggxingwei_rencuo,konwledgeList);
        addKnowledgeList(R.array.action_9, R.drawable.ggxingwei_zhanlibudong,konwledgeList);
        addKnowledgeList(com.cysanex.android.dogassistant.R.array.action_10, R.drawable.ggxingwei_daxiaobian,konwledgeList);
        addKnowledgeList(com.cysanex.android.dogassistant.R.array.action_11, R.drawable.ggxingwei_padishang,konwledgeList);
        addKnowledgeList(com.cysanex.android.dogassistant.R.array.action_12, R.drawable.ggxingwei_daochuwen,konwledgeList);

        addKnowledgeList(R.array.knowledge_2, R.drawable.ggchangshi_2,konwledgeList);
        addKnowledgeList(R.array.knowledge_3, R.drawable.ggchangshi_3,konwledgeList);
        addKnowledgeList(R.array.knowledge_6, R.drawable.ggchangshi_6,konwledgeList);
        addKnowledgeList(R.array.knowledge_7, R.drawable.ggchangshi_7,konwledgeList);
        addKnowledgeList(R.array.knowledge_8, R.drawable.ggchangshi_8,konwledgeList);
        addKnowledgeList(R.array.knowledge_9, R.drawable.ggchangshi_9,konwledgeList);
        addKnowledgeList(R.array.knowledge_10, R.drawable.ggchangshi_10,konwledgeList);
        addKnowledgeList(R.array.knowledge_11, R.drawable.ggchangshi_11,konwledgeList);
        addKnowledgeList(R.array.knowledge_12, R.drawable.ggchangshi_12,konwledgeList);
        addKnowledgeList(R.array.knowledge_13, R.drawable.ggchangshi_13,konwledgeList);
        addKnowledgeList(R.array.knowledge_14, R.drawable.ggchangshi_14,konwledgeList);
        addKnowledgeList(R.array.knowledge_15, R.drawable.ggchangshi_15,konwledgeList);
        addKnowledgeList(R.array.knowledge_16, R.drawable.ggchangshi_16,konwledgeList);
        addKnowledgeList(R.array.knowledge_17, R.drawable.ggchangshi_17,konwledgeList);

        addKnowledgeList(com.cysanex.android.dogassistant.R.array.action_1, R.drawable.ggxingwei_fushou,konwledgeList);
        addKnowledgeList(R.array.action_2,R.drawable.ggxingwei_yaoweiba,konwledgeList);
        addKnowledgeList(R.array.action_3, R.drawable.ggxingwei_fansheng,konwledgeList);
        addKnowledgeList(R.array.action_4,R.drawable.ggxingwei_zhuanshencm,konwledgeList);
        addKnowledgeList(R.array.action_5,R.drawable.ggxingwei_qingtianshetou,konwledgeList);
        addKnowledgeList(R.array.action_6, R.drawable.ggxingwei_pakua,konwledgeList);
        addKnowledgeList(R.array.action_7, R.drawable.ggxingwei_duishi,konwledgeList);



    }

    /**
     * Returns the shared list itself, so callers must not modify it unless every screen should see
     * that change.
     */
    public List<BehaviourBean> getBehaviourList() {
        return behaviourList;
    }
    public List<KnowledgeBean> getKonwledgeList() {
        return konwledgeList;
    }
}
