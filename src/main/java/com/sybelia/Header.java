/*
 * A header bar that inflates widget_fun_header into itself and exposes its title, left and right
 * views as public fields, so screens set text and listeners directly. All three constructors go
 * through initialise, and setBackground recolours the inner layout_parent view when the layout has
 * one.
 */
package com.sybelia;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Header extends RelativeLayout {

	public TextView mTvTitle;
	public ImageButton mBtnLeft;
	public Button mBtnRight;

	public View view;

	public Header(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initialise(context);
	}

	public Header(Context context, AttributeSet attrs) {
		super(context, attrs);
		initialise(context);
	}

	public Header(Context context) {
		super(context);
		initialise(context);
	}

	private void initialise(Context context) {
		view = LayoutInflater.from(context).inflate(
				R.layout.widget_fun_header, null);

		// The inflated root is attached with full width and wrapped height, so the header is only
		// as tall as its content.
		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		view.setLayoutParams(params);

		mTvTitle = view.findViewById(R.id.tvTitle);

		mBtnLeft = view.findViewById(R.id.btnLeft);

		mBtnRight = view.findViewById(R.id.btnRight);
		addView(view);
	}

	public void setBackground(int resID) {
		View mParentView = view.findViewById(R.id.layout_parent);
		if (mParentView != null) {
			mParentView.setBackgroundResource(resID);
		}
	}
}
