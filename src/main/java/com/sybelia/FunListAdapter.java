/*
 * Binds a list of Fun items to list rows, recycling each row's inflated views through a ViewHolder
 * kept in the view's tag. getView inflates item_fun_llist only when no recycled view is passed,
 * then ViewHolder.setData rewrites every child for the new position. Each bind shows or hides the
 * ad containers by position, fills in the user name and avatar, and sets up the content area for
 * image, video or text items, with click handlers that open ImgDialog or VideoActivity and a share
 * button that goes through shareText. The context is cast to Activity throughout, so the adapter
 * must be built with an Activity.
 */
package com.sybelia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sybelia.data.bean.Fun;
import com.sybelia.utils.CommonUtils;
import com.sybelia.utils.SevenUtils;

import java.util.List;

public class FunListAdapter extends BaseAdapter {
	/**
	 * One shared loader instance serves every row; its pending tasks are keyed by ImageView, which
	 * lets a recycled row cancel its earlier load.
	 */
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private Context context;

	private List<Fun> list;

	/**
	 * Images are cached in memory and on disk, rotated by their EXIF orientation, and decoded as
	 * RGB_565, which takes 2 bytes per pixel instead of 4.
	 */
	DisplayImageOptions options;

	public FunListAdapter(Activity context) {
		this.context = context;

		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Only the reference is swapped; the list redraws once the caller notifies the adapter. Until
	 * then a null list yields zero rows.
	 */
	public void setData(List<Fun> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so ids are not stable across data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A recycled row already holds its ViewHolder in the tag, so findViewById runs only once
		// per inflated row.
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_fun_llist, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.setData(position);
		return convertView;
	}

	public class ViewHolder {
		ImageView imgUser;
		TextView tvUser;
		TextView tvContent;
		ImageView imgContent;
		ImageButton btnPlay;
		LinearLayout mAdParent, mAdView, mAdNaviParent, mAdNaviView;

		ImageButton btnShare;

		public ViewHolder(View itemView) {
			imgUser = itemView.findViewById(R.id.imgUser);
			tvUser = itemView.findViewById(R.id.tvUser);
			tvContent = itemView.findViewById(R.id.content);
			imgContent = itemView.findViewById(R.id.imgContent);
			btnPlay = itemView.findViewById(R.id.btnPlay);

			mAdParent = itemView.findViewById(R.id.adParent);
			mAdView = itemView.findViewById(R.id.adView);

			mAdNaviParent = itemView.findViewById(R.id.adNaviParent);
			mAdNaviView = itemView.findViewById(R.id.adNaviView);

			btnShare = itemView.findViewById(R.id.btnShare);
		}

		public void setData(int postion) {
			// A recycled row may still hold a banner added for an earlier position, so the
			// container is emptied before it is reused.
			mAdView.removeAllViews();

			// banner ad on every tenth row, native ad offset by five rows
			if (postion % 10 == 0) {
				mAdParent.setVisibility(View.VISIBLE);
				SevenUtils.showBannerByHome((Activity) context, mAdView);
			} else {
				mAdParent.setVisibility(View.GONE);
			}

			// Positions 0 and 10 get the banner, 5 and 15 the native view; p % 10 == 0 and (p + 5)
			// % 10 == 0 cannot both hold, so a row never shows both.
			if ((postion + 5) % 10 == 0) {
				mAdNaviParent.setVisibility(View.VISIBLE);
				SevenUtils.showNavi((Activity) context, mAdNaviView);

			} else {
				mAdNaviParent.setVisibility(View.GONE);
			}

			// When isload returns "2", the banner container is hidden even after showBannerByHome
			// ran for it; the native container is left alone.
			if (SevenUtils.isload(context).equalsIgnoreCase("2")) {
				mAdParent.setVisibility(View.GONE);
			}

			final Fun fun = list.get(postion);

			// A row without a user or a thumb keeps no name or avatar of its earlier position.
			tvUser.setText("");
			// A pending load for the previous item would otherwise finish later and paint the
			// wrong avatar on this row.
			imageLoader.cancelDisplayTask(imgUser);
			imgUser.setImageDrawable(null);
			if (fun.getUser() != null) {
				if (fun.getUser().getThumb() != null) {
					// The thumb is prefixed with "http:" before loading, unlike the video's
					// pic_url at 191, which is used as is.
					imageLoader.displayImage("http:" + fun.getUser().getThumb(),
							imgUser, options, new AnimateFirstDisplayListener());
				}
				tvUser.setText(fun.getUser().getLogin());
			}

			// Visibility and layout params are reset first because a recycled row keeps whatever
			// the previous item's format set; text items keep the picture hidden.
			imgContent.setVisibility(View.GONE);
			btnPlay.setVisibility(View.GONE);
			imgContent.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			if (fun.getFormat().equalsIgnoreCase("image")) {
				imgContent.setVisibility(View.VISIBLE);
				if (fun.getLow_loc() != null) {
					imageLoader.displayImage("http:" + fun.getLow_loc(),
							imgContent, options,
							new AnimateFirstDisplayListener());
				}

				// The listener is replaced on every bind, so a click always refers to the item now
				// shown in this row and opens its high_loc.
				imgContent.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						ImgDialog dialog = new ImgDialog((Activity) context,
								fun.getHigh_loc());
						dialog.show();
					}
				});

				// With no usable size the MATCH_PARENT params from 142 stay; otherwise the height
				// comes from CommonUtils.getHeight on the first two entries of M.
				if (fun.getImage_size() != null
						&& fun.getImage_size().getM() != null
						&& fun.getImage_size().getM().length > 2) {
					imgContent.setLayoutParams(new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils.getHeight(
									(Activity) context, fun.getImage_size()
											.getM()[0], fun.getImage_size()
											.getM()[1])));
				}

				btnShare.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						// The shared text is the low_loc address with "http:" prefixed, followed
						// by the app name.
						shareText((Activity) context, "分享", "分享应用",
								"分享一张好玩的图片http:" + fun.getLow_loc() + "---来自《"
										+ context.getString(R.string.app_name)
										+ "》");
					}
				});

			} else if (fun.getFormat().equalsIgnoreCase("video")) {
				imgContent.setVisibility(View.VISIBLE);

				// Kept final so the share listener below can use it after setData returns.
				final String pic_url = fun.getPic_url();

				btnPlay.setVisibility(View.VISIBLE);

				if (pic_url != null) {
					imageLoader.displayImage(pic_url, imgContent, options,
							new AnimateFirstDisplayListener());
				}

				imgContent.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						// VideoActivity reads "dataPath" in onCreate and parses it as the Uri to
						// play; the play button at 213 does the same.
						Intent mIntent = new Intent(context,
								VideoActivity.class);
						mIntent.putExtra("dataPath", "http:" + fun.getHigh_loc());
						context.startActivity(mIntent);
					}
				});

				// Unlike the image branch, which needs more than two entries in M, this branch
				// needs exactly two.
				if (fun.getPic_size() != null && fun.getPic_size().length == 2) {
					imgContent.setLayoutParams(new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils.getHeight(
									(Activity) context,
									fun.getPic_size()[0], fun.getPic_size()[1])));
				}

				btnPlay.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {

						Intent mIntent = new Intent(context,
								VideoActivity.class);
						mIntent.putExtra("dataPath", "http:" + fun.getHigh_loc());
						context.startActivity(mIntent);
					}
				});

				btnShare.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						shareText((Activity) context, "分享", "分享应用",
								"分享一个好玩的视频" + pic_url + "---来自《"
										+ context.getString(R.string.app_name)
										+ "》");
					}
				});
			} else {
				btnShare.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View view) {
						shareText((Activity) context, "分享", "分享应用",
								fun.getContent() + "---来自《"
										+ context.getString(R.string.app_name)
										+ "》");
					}
				});
			}

			// Set for every format, so a text-only item shows just this text and the user line.
			tvContent.setText(fun.getContent());
		}
	}

	/**
	 * Returns without starting anything when the text is null or empty; the subject is attached
	 * only when non-empty, and a non-empty title wraps the send intent in a chooser.
	 */
	private void shareText(Activity context, String dialogTitle,
			String subject, String text) {
		if (text == null || "".equals(text)) {
			return;
		}

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		if (subject != null && !"".equals(subject)) {
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		}
		intent.putExtra(Intent.EXTRA_TEXT, text);

		if (dialogTitle != null && !"".equals(dialogTitle)) {
			context.startActivity(Intent.createChooser(intent, dialogTitle));
		} else {
			context.startActivity(intent);
		}
	}

	/**
	 * Follows the same pattern as shareText, but it sends an image Uri as EXTRA_STREAM, returns
	 * when the Uri is null and treats the text as optional.
	 */
	@SuppressWarnings("unused")
	private void shareImg(Activity context, String dialogTitle, String subject,
			String text, Uri uri) {
		if (uri == null) {
			return;
		}
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");

		intent.putExtra(Intent.EXTRA_STREAM, uri);

		if (subject != null && !"".equals(subject)) {
			intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		}

		if (text != null && !"".equals(text)) {
			intent.putExtra(Intent.EXTRA_TEXT, text);
		}
		if (dialogTitle != null && !"".equals(dialogTitle)) {
			context.startActivity(Intent.createChooser(intent, dialogTitle));
		} else {
			context.startActivity(intent);
		}
	}

}
