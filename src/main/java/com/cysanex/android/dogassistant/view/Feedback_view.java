/*
 * A LinearLayout that inflates a feedback widget into itself, starts a frame animation on its
 * image, and offers two slide animations for showing and hiding itself. Each constructor calls
 * initView right after super, so the image is already animating once the view exists.
 * SlideInUpAnimation makes the view visible and brings it into place while fading in.
 * SlideOutUpAnimation fades it out and lifts it away but leaves its visibility as it was, so the
 * view stays VISIBLE at alpha 0.
 */
package com.cysanex.android.dogassistant.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cysanex.android.dogassistant.R;
import com.donkingliang.banner.DensityUtils;

public class Feedback_view extends LinearLayout
{
    public Feedback_view(Context context)
    {
        super(context);
        initView(context);
    }

    public Feedback_view(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }

    public Feedback_view(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public Feedback_view(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }




    public void SlideInUpAnimation()
    {
        // Visibility is set first because alpha and translation changes on a hidden view would not
        // be seen.
        this.setVisibility(VISIBLE);
        Log.i("----->",""+this.getHeight());
        AnimatorSet animatorSet=new AnimatorSet();
        // Translation starts at minus 50 dp converted to pixels, so the view begins above its
        // laid-out place and ends at translationY 0. Unlike the slide out, this distance does not
        // depend on the view's height.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(this,"alpha",0,1),
                ObjectAnimator.ofFloat(this,"translationY",-DensityUtils.dp2px(getContext(),50),0)
        );
        animatorSet.start();
    }
    /**
     * Both animators run together: the view fades out while it moves up by its own height, so
     * before the first layout pass the height is 0 and there is no movement.
     */
    public void SlideOutUpAnimation()
    {
        AnimatorSet animatorSet=new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(this,"alpha",1,0),
                ObjectAnimator.ofFloat(this,"translationY",0,-this.getHeight())
        );
        animatorSet.start();
    }


    public ImageView feedback_banner_img;
    public void initView(Context context)
    {
        LayoutInflater.from(context).inflate(R.layout.widget_feedback, this);
        // The image is looked up after inflation into this layout. The cast below throws
        // ClassCastException unless anim_facebig is a frame animation drawable.
        feedback_banner_img= findViewById(com.sybelia.dogtrain.R.id.feedback_banner_img);
        feedback_banner_img.setImageResource(com.sybelia.dogtrain.R.drawable.anim_facebig);
        AnimationDrawable faceAnimationDrawable= (AnimationDrawable) feedback_banner_img.getDrawable();
        faceAnimationDrawable.start();
    }
}
