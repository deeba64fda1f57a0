/*
 * Shows a whistle screen by inflating activity_whistle, placing a new WhistleFragment in its
 * container and closing when the back image is tapped. Other screens open it through the static
 * startActivity helper, which packs a category id into the launch intent.
 */
package com.calnevel.dogtrain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.cysanex.android.dogassistant.fragment.WhistleFragment;
import com.sybelia.dogtrain.R;

/**这是哨子的页面*/
public class WhistleActivity extends FragmentActivity {
    /**
     * Builds an explicit intent for this activity, with the caller's category id stored as the
     * string extra keyed "categoryId".
     */
    public static void startActivity(Context context,String categoryId){
        Intent intent = new Intent(context,WhistleActivity.class);
        intent.putExtra("categoryId",categoryId);
        context.startActivity(intent);
    }
     ImageView mImgBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whistle);
        //创建一个fragment并添加到容器中
        WhistleFragment fragmentWhistle =new WhistleFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // R.id.container comes from the layout set just above, so setContentView must run before
        // this add.
        fragmentTransaction.add(R.id.container,fragmentWhistle);
        fragmentTransaction.commit();
        // Runs the committed add at once, so the fragment is attached before onCreate goes on,
        // instead of later on the main loop.
        fragmentManager.executePendingTransactions();
        mImgBack = findViewById(R.id.setting_back);
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });
    }



}
