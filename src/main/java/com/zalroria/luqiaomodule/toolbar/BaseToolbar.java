/*
 * Wraps an inflated layout holding a Toolbar, a title TextView and optional back and right image
 * buttons, and lets subclasses react to button taps by overriding two empty hooks. The constructor
 * only inflates the view; the toolbar and its children are looked up on first use by initToolbar,
 * which each accessor and setter triggers through its mToolbar null check. The icon and visibility
 * setters return the Toolbar so calls can be chained.
 */
package com.zalroria.luqiaomodule.toolbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalroria.luqiaomodule.R;

public class BaseToolbar {
    /**
     * Stays null until initToolbar runs, which is what every method here checks to decide whether
     * the lookup is still needed.
     */
    protected Toolbar mToolbar;
    ImageView mToolbarBtnBack;
    ImageView mToolbarBtnRight;
    TextView mToolbarTitle;
    Context mContext;
    /**
     * Root of the inflated layout: the buttons are searched from here, while the title is searched
     * inside the Toolbar.
     */
    View mView;


    /**
     * 如果使用了自定义的Toolbar，则传入自定义的布局，否则穿0/-1
     *
     * @param context
     * @param layout
     */
    public BaseToolbar(Context context, int layout) {
        super();
        if (context == null){
            throw  new IllegalArgumentException();
        }
        mContext = context;
        // Any id of zero or below, such as 0 or -1, falls back to the module's default toolbar
        // layout.
        if (layout <= 0) {
            layout = R.layout.view_common_toolbar;
        }
        // Inflated without a parent, so mView is not attached to any view hierarchy here.
        mView = LayoutInflater.from(context).inflate(layout, null);
    }

    protected Toolbar getToolbar() {
        if (mToolbar == null)
            initToolbar();
        return mToolbar;
    }


    protected void initToolbar() {

        mToolbar = mView.findViewById(R.id.toolbar);
        // Empties the Toolbar's own title so that text appears only through mToolbarTitle via
        // setTitle.
        mToolbar.setTitle("");

        // One listener serves both buttons and picks the hook by the clicked view's id.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.toolbar_btn_back) {
                    onBackButtonClick();
                } else if (v.getId() == R.id.toolbar_btn_right) {
                    onRightButtonClick();
                }
            }
        };
        mToolbarBtnBack = mView.findViewById(R.id.toolbar_btn_back);
        mToolbarBtnRight = mView.findViewById(R.id.toolbar_btn_right);
        mToolbarTitle = mToolbar.findViewById(R.id.toolbar_title);

        // 自定义布局可能没有这些按钮
        if (mToolbarBtnBack != null) {
            mToolbarBtnBack.setOnClickListener(onClickListener);
        }

        if (mToolbarBtnRight != null) {
            mToolbarBtnRight.setOnClickListener(onClickListener);
        }

    }


    public void setTitle(String title) {
        if (mToolbar == null)
            initToolbar();
        mToolbarTitle.setText(title);
    }

    /**
     * 设置字体颜色
     *
     * @param resId
     */
    public void setTitleTextColor(int resId) {
        if (mToolbar == null)
            initToolbar();
        mToolbarTitle.setTextColor(mContext.getResources().getColor(resId));
    }

    /**
     * 点击返回按钮时的回调函数
     */
    protected void onBackButtonClick() {

    }

    /**
     * 点击右边按钮时的回调函数
     */
    protected void onRightButtonClick() {

    }

    /**
     * 设置左侧返回按钮的图标
     *
     * @param resId drawable资源ID，如果设为0，则隐藏此按钮
     * @return Toolbar本身，方便连续调用
     */
    protected Toolbar setBackButtonIcon(int resId) {
        if (mToolbar == null)
            initToolbar();
        // A resId of 0 clears the image and uses GONE, so the button also gives up its layout
        // space; any other id sets the image and shows it.
        if (resId != 0) {
            mToolbarBtnBack.setImageResource(resId);
            mToolbarBtnBack.setVisibility(View.VISIBLE);
        } else {
            mToolbarBtnBack.setImageBitmap(null);
            mToolbarBtnBack.setVisibility(View.GONE);
        }

        return mToolbar;
    }

    /**
     * 设置右侧按钮的图标
     *
     * @param resId drawable资源ID，如果设为0，则隐藏此按钮
     * @return Toolbar本身，方便连续调用
     */
    protected Toolbar setRightButtonIcon(int resId) {
        if (mToolbar == null)
            initToolbar();
        if (resId != 0) {
            mToolbarBtnRight.setImageResource(resId);
            mToolbarBtnRight.setVisibility(View.VISIBLE);
        } else {
            mToolbarBtnRight.setImageBitmap(null);
            mToolbarBtnRight.setVisibility(View.GONE);
        }

        return mToolbar;
    }

    /**
     * 隐藏右上角按钮
     *
     * @return Toolbar本身，方便连续调用
     */
    protected Toolbar hideRightButton() {
        if (mToolbar == null)
            initToolbar();
        // Only changes visibility; the icon is kept, so showRightButton brings back the same
        // image.
        mToolbarBtnRight.setVisibility(View.GONE);
        return mToolbar;
    }

    /**
     * 显示右上角按钮
     *
     * @return Toolbar本身，方便连续调用
     */
    protected Toolbar showRightButton() {
        if (mToolbar == null)
            initToolbar();
        mToolbarBtnRight.setVisibility(View.VISIBLE);
        return mToolbar;
    }


}
