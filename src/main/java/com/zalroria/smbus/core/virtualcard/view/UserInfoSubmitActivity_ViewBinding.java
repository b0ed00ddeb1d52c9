/*
 * Binds the five views of UserInfoSubmitActivity to its fields and sends clicks on tv_area and
 * tv_operate to Click through debounced listeners that drop rapid repeat taps. The one-argument
 * constructor searches the activity's window decor view. unbind nulls the fields, removes both
 * listeners and throws if called a second time.
 */
package com.zalroria.smbus.core.virtualcard.view;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalroria.smbus.R;

public class UserInfoSubmitActivity_ViewBinding implements Unbinder {
	private UserInfoSubmitActivity target;

	private View tvAreaClickView;

	private View tvOperateClickView;

	public UserInfoSubmitActivity_ViewBinding(UserInfoSubmitActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public UserInfoSubmitActivity_ViewBinding(final UserInfoSubmitActivity target, View source) {
		this.target = target;

		View view;
		target.etUserRealName = Utils.findRequiredViewAsType(source, R.id.et_user_real_name, "field 'etUserRealName'", EditText.class);
		target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
		target.relOther = Utils.findRequiredViewAsType(source, R.id.rel_other, "field 'relOther'", RelativeLayout.class);
		// tv_area is both a bound field and a click target, so it is looked up once, then cast and
		// given the listener.
		view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'Click'");
		target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
		tvAreaClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.Click(p0);
			}
		});
		target.relArea = Utils.findRequiredViewAsType(source, R.id.rel_area, "field 'relArea'", RelativeLayout.class);
		// tv_operate only gets a listener; the activity holds no field for it.
		view = Utils.findRequiredView(source, R.id.tv_operate, "method 'Click'");
		tvOperateClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.Click(p0);
			}
		});
	}

	@Override
	public void unbind() {
		UserInfoSubmitActivity target = this.target;
		// A null target means unbind has already run, so the cleanup below happens only once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.etUserRealName = null;
		target.etId = null;
		target.relOther = null;
		target.tvArea = null;
		target.relArea = null;

		// Detaching the listeners stops either view from calling Click on the activity after
		// unbinding.
		tvAreaClickView.setOnClickListener(null);
		tvAreaClickView = null;
		tvOperateClickView.setOnClickListener(null);
		tvOperateClickView = null;
	}
}
