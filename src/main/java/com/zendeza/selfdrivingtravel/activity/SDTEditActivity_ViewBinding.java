/*
 * Connects SDTEditActivity's annotated fields and its onClick method to views found in a view
 * tree, and undoes this on unbind. The one-argument constructor searches the activity's window
 * decor view, so it must run after the content view has been set, or the required-view lookups
 * throw. The save title and the back button both forward clicks through debouncing listeners. The
 * two View fields keep those views so that unbind can remove their listeners.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.widget.ClearEditText;

public class SDTEditActivity_ViewBinding implements Unbinder {
  private SDTEditActivity target;

  private View view2131624223;

  private View view2131624221;

  @UiThread
  public SDTEditActivity_ViewBinding(SDTEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTEditActivity_ViewBinding(final SDTEditActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    // The save title is looked up once and used both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.toolbar_right_title, "field 'mRightTitleTextView' and method 'onClick'");
    target.mRightTitleTextView = Utils.castView(view, R.id.toolbar_right_title, "field 'mRightTitleTextView'", TextView.class);
    view2131624223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", ClearEditText.class);
    target.mHintTextView = Utils.findRequiredViewAsType(source, R.id.edit_hint, "field 'mHintTextView'", TextView.class);
    // The back button is only a click source; no field of the activity holds it.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    view2131624221 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SDTEditActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mRightTitleTextView = null;
    target.mEditText = null;
    target.mHintTextView = null;

    // Listeners are removed so that the views stop calling back into a finished activity.
    view2131624223.setOnClickListener(null);
    view2131624223 = null;
    view2131624221.setOnClickListener(null);
    view2131624221 = null;
  }
}
