/*
 * Connects SDTHome2Fragment's three grid fields and its scroll view to views found in the layout,
 * and routes both clickable views to its onClick. unbind reverses every assignment and listener,
 * and may run only once per binding.
 */
package com.zendeza.selfdrivingtravel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendeza.selfdrivingtravel.R;
import com.zendeza.selfdrivingtravel.widget.NoScrollGridView;

public class SDTHome2Fragment_ViewBinding implements Unbinder {
  private SDTHome2Fragment target;

  /**
   * Kept so that unbind can detach the click listener it set; the next field serves the same
   * purpose for the second view.
   */
  private View view2131624530;

  private View view2131624155;

  @UiThread
  public SDTHome2Fragment_ViewBinding(final SDTHome2Fragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.mRecommendGridView = Utils.findRequiredViewAsType(source, R.id.home2_gv, "field 'mRecommendGridView'", NoScrollGridView.class);
    target.mHotGridView = Utils.findRequiredViewAsType(source, R.id.home2_gv2, "field 'mHotGridView'", NoScrollGridView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv, "field 'mScrollView'", ScrollView.class);
    target.mMddGridView = Utils.findRequiredViewAsType(source, R.id.home2_mdd_gv, "field 'mMddGridView'", NoScrollGridView.class);
    view = Utils.findRequiredView(source, R.id.home2_zdyxl, "method 'onClick'");
    view2131624530 = view;
    // The debouncing listener drops a click that closely follows the previous one, then forwards
    // the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.map_location, "method 'onClick'");
    view2131624155 = view;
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
    SDTHome2Fragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecommendGridView = null;
    target.mHotGridView = null;
    target.mScrollView = null;
    target.mMddGridView = null;

    // Detaches the listeners so that these views no longer call into the fragment.
    view2131624530.setOnClickListener(null);
    view2131624530 = null;
    view2131624155.setOnClickListener(null);
    view2131624155 = null;
  }
}
