/*
 * Connects ContentActivity's view fields and click handlers to the views of its layout, and undoes
 * that on unbind. The one-argument constructor searches the window's decor view. Every lookup is
 * required, so a missing id or a wrong view type throws at bind time and names the field. unbind
 * may run only once; a second call throws IllegalStateException.
 */
package com.calnevel.dogtrain;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sybelia.dogtrain.R;

public class ContentActivity_ViewBinding implements Unbinder {
  private ContentActivity target;

  private View contentShareView;
  private View contentBackView;

  public ContentActivity_ViewBinding(ContentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ContentActivity_ViewBinding(final ContentActivity target, View source) {
    this.target = target;

    target.content = Utils.findRequiredViewAsType(source, R.id.content_text_content, "field 'content'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.content_image, "field 'imageView'", ImageView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.content_text_title, "field 'textTitle'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.content_title, "field 'title'", TextView.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", LinearLayout.class);
    View view;
    // The share view is both a field and a click target, so it is looked up once and then cast to
    // ImageView.
    view = Utils.findRequiredView(source, R.id.content_share, "field 'content_share' and method 'clickShare'");
    target.content_share = Utils.castView(view, R.id.content_share, "field 'content_share'", ImageView.class);
    contentShareView = view;
    // The debouncing listener ignores further clicks until the next frame, so a quick double tap
    // opens only one share chooser.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.content_back, "method 'clickBack'");
    contentBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  public void unbind() {
    ContentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the references into the view tree, so the views are
    // not held after unbind.
    target.content = null;
    target.imageView = null;
    target.textTitle = null;
    target.title = null;
    target.adView = null;
    target.content_share = null;

    contentShareView.setOnClickListener(null);
    contentShareView = null;
    contentBackView.setOnClickListener(null);
    contentBackView = null;
  }
}
