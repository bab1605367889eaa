/*
 * Binds SDTWebViewActivity's title text, web view and back-button click handler to views found by
 * id. It also clears those links in unbind. The structure matches the other binding classes:
 * required lookups in the constructor, and a stored click view so its listener can be removed
 * later.
 */
package com.zendeza.selfdrivingtravel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;

public class SDTWebViewActivity_ViewBinding implements Unbinder {
  private SDTWebViewActivity target;

  private View toolbarBackView;

  @UiThread
  public SDTWebViewActivity_ViewBinding(SDTWebViewActivity target) {
    // Uses the decor view as the search root, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SDTWebViewActivity_ViewBinding(final SDTWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webv, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onClick'");
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SDTWebViewActivity target = this.target;
    // Clearing target first makes any repeated unbind fail with an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTextView = null;
    target.mWebView = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
