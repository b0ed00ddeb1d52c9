/*
 * Shows a paged introduction with an indicator, and leaves for MainActivity when the skip text or
 * the submit button is tapped. Both controls lead to the same exit path, and the submit button's
 * visibility follows the current page.
 */
package com.zalroria.smbus.core.main.view;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalroria.smbus.R;
import com.zalroria.smbus.base.view.BusBaseActivity;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;

public class SplashActivity extends BusBaseActivity {


    IndicatorViewPager indicatorViewPager;
    SplashAdapter splashAdapter;
    @BindView(R.id.vp_splash)
    ViewPager vpSplash;
    @BindView(R.id.fiv_splash)
    FixedIndicatorView fivSplash;
    @BindView(R.id.tv_skip_splash)
    TextView tvSkip;
    @BindView(R.id.btn_splash_submit)
    Button btnSplashSubmit;

    @Override
    protected void setContentResource() {
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void initViews() {

        setFullscreen(true, false);
        initSplashPage();
    }

    private void initSplashPage() {
        // Keeps up to two pages on each side of the current one alive, so swiping back and forth
        // through the intro does not rebuild them.
        vpSplash.setOffscreenPageLimit(2);
        splashAdapter = new SplashAdapter(this);
        indicatorViewPager = new IndicatorViewPager(fivSplash, vpSplash);
        indicatorViewPager.setAdapter(splashAdapter);

        // currentItem is the new page index. The submit button shows only on index 3. INVISIBLE keeps its
        // space, so the layout does not shift.
        indicatorViewPager.setOnIndicatorPageChangeListener((preItem, currentItem) -> {
            if (currentItem == 3) {
                btnSplashSubmit.setVisibility(View.VISIBLE);
            } else {
                btnSplashSubmit.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    protected void initData() {

    }
    private void skipSplash(){
        // finish takes the splash off the back stack, so pressing back in MainActivity does not
        // return here.
        startActivity(new Intent(this,MainActivity.class));
        this.finish();
    }

    /**
     * Both bound views share one handler, so it makes no difference which one was tapped.
     */
    @OnClick({R.id.tv_skip_splash, R.id.btn_splash_submit})
    public void onViewClicked(View view) {
        skipSplash();
    }

}
