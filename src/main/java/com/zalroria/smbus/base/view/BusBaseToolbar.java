/*
 * Wraps a toolbar that lives in an activity's layout. The constructor binds its title, left icon,
 * right icon and right text views from the window's decor view and installs the toolbar as the
 * support action bar. The setters switch the right side between an icon and text. Clicks on the
 * left icon or on either right view go to the single OnToolbarClickListener. The initToolbar
 * variants combine those setters, and two of them install a listener that finishes the activity on
 * a left click. onDestroy unbinds the views, and the object must not be used after that.
 */
package com.zalroria.smbus.base.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalroria.luqiaomodule.activity.BaseActivity;
import com.zalroria.smbus.R;
import com.zalroria.utilsmodule.util.StringUtils;

public class BusBaseToolbar {



    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    @BindView(R.id.tv_toolbar_right)
    TextView tvToolbarRight;

    @BindView(R.id.iv_toolbar_left)
    ImageView ivToolbarLeft;

    @BindView(R.id.iv_toolbar_right)
    ImageView ivToolbarRight;

    BaseActivity mActivity;
    /**
     * Only one listener is held at a time, and while it is null all clicks are ignored.
     */
    OnToolbarClickListener listener;
    Unbinder bind;

    /**
     * Must be built after the activity's content view is set, because the views are looked up in
     * the decor view. A null activity throws IllegalArgumentException.
     */
    public BusBaseToolbar(BaseActivity activity) {
        if (activity == null) throw new IllegalArgumentException();
        mActivity = activity;
        bind = ButterKnife.bind(this, mActivity.getWindow().getDecorView());
        mActivity.setSupportActionBar(mToolbar);
        // The action bar shows no title of its own, so only tvToolbarTitle shows text.
        mActivity.getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * @param toolbarTitle         title
     * @param toolbarRightDrawable 右边icons
     * @param toolbarRightString   右边字样
     */
    public void initToolbar(String toolbarTitle, String toolbarRightString, @DrawableRes int toolbarRightDrawable) {
        setTitle(toolbarTitle);
        // Each right-side setter hides the other view when it shows its own. The two visibility
        // lines after them then make both right views visible whatever the setters chose.
        setRightIcon(toolbarRightDrawable);
        setRightText(toolbarRightString);
        setLeftIcon(R.drawable.btn_back);
        tvToolbarRight.setVisibility(View.VISIBLE);
        ivToolbarRight.setVisibility(View.VISIBLE);

        // 右侧点击交给之前设置的监听，不能调用自身
        final OnToolbarClickListener previousListener = listener;
        setClickListener(new OnToolbarClickListener() {
            @Override
            public void onLeftClick() {
                mActivity.finish();
            }

            @Override
            public void onRightClick() {
                if (previousListener != null) {
                    previousListener.onRightClick();
                }
            }
        });
    }

    public void initToolbar(String toolbarTitle, @DrawableRes int toolbarLeftDrawableId, @DrawableRes int toolbarRightDrawableId) {
        setTitle(toolbarTitle);
        setRightIcon(toolbarRightDrawableId);
        setLeftIcon(toolbarLeftDrawableId);
    }

    public void initToolbar(String toolbarTitle, @DrawableRes int toolbarLeftDrawableId, String rightString) {
        setTitle(toolbarTitle);
        setRightText(rightString);
        setLeftIcon(toolbarLeftDrawableId);
    }


    /**
     * 带有返回键以及标题的toolbar
     *
     * @param toolbarTitle
     */
    public void initToolbarWithBackAndTitle(String toolbarTitle) {
        setTitle(toolbarTitle);
        setLeftIcon(R.drawable.btn_back);
        // 右侧点击交给之前设置的监听，不能调用自身
        final OnToolbarClickListener previousListener = listener;
        setClickListener(new OnToolbarClickListener() {
            @Override
            public void onLeftClick() {
                mActivity.finish();
            }

            @Override
            public void onRightClick() {
                if (previousListener != null) {
                    previousListener.onRightClick();
                }
            }
        });
    }

    public void setTitle(String title) {
        tvToolbarTitle.setText(title);
    }


    public Toolbar setLeftIcon(@DrawableRes int backDrawableId) {
        // A zero id clears the image and hides the view. The toolbar is returned so calls can be
        // chained.
        if (backDrawableId != 0) {
            ivToolbarLeft.setImageResource(backDrawableId);
            ivToolbarLeft.setVisibility(View.VISIBLE);
        } else {
            ivToolbarLeft.setImageBitmap(null);
            ivToolbarLeft.setVisibility(View.GONE);
        }
        return mToolbar;
    }

    public Toolbar setRightIcon(@DrawableRes int rightDrawableId) {
        // A zero id hides the icon but leaves the right text's visibility unchanged.
        if (rightDrawableId != 0) {
            ivToolbarRight.setImageResource(rightDrawableId);
            ivToolbarRight.setVisibility(View.VISIBLE);
            tvToolbarRight.setVisibility(View.GONE);
        } else {
            ivToolbarRight.setImageBitmap(null);
            ivToolbarRight.setVisibility(View.GONE);
        }
        return mToolbar;
    }

    public void setRightText(String rightText) {
        // Text that StringUtils.isEmpty accepts hides the text view without touching the icon.
        if (!StringUtils.isEmpty(rightText)) {
            tvToolbarRight.setText(rightText);
            tvToolbarRight.setVisibility(View.VISIBLE);
            ivToolbarRight.setVisibility(View.GONE);
        } else {
            tvToolbarRight.setVisibility(View.GONE);
        }
    }

    /**
     * Shows both right views together, unlike the single setters, which hide each other.
     */
    public void setRightTextIcon(String text, @DrawableRes int iconId) {
        tvToolbarRight.setText(text);
        ivToolbarRight.setImageResource(iconId);
        tvToolbarRight.setVisibility(View.VISIBLE);
        ivToolbarRight.setVisibility(View.VISIBLE);
    }


    @OnClick({R.id.iv_toolbar_right,
            R.id.tv_toolbar_right,
            R.id.iv_toolbar_left})
    public void onViewClicked(View view) {
        // Both right views route to onRightClick. With no listener set, clicks do nothing.
        switch (view.getId()) {
            case R.id.iv_toolbar_left:
                if (listener != null) {
                    listener.onLeftClick();
                }
                break;
            case R.id.iv_toolbar_right:
            case R.id.tv_toolbar_right:
                if (listener != null) {
                    listener.onRightClick();
                }
                break;
        }
    }

    public interface OnToolbarClickListener {
        void onLeftClick();

        void onRightClick();
    }

    public void onDestroy() {
        // After unbind the bound views are null, so no setter may be called afterward.
        listener = null;
        bind.unbind();
        mActivity = null;
    }

    /**
     * Replaces any current listener, including the wrappers that initToolbar and
     * initToolbarWithBackAndTitle install.
     */
    public void setClickListener(OnToolbarClickListener listener) {
        this.listener = listener;

    }
}
