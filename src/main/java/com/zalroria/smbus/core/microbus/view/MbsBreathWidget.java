/*
 * Runs a breathing animation, a wave animation and a five-minute countdown inside a RelativeLayout
 * built from an inflated layout. startAnimation plays the in-animation and starts the wave; when
 * the in-animation ends, the background image starts its breathing loop and the timer starts. Each
 * tick writes the remaining time as mm:ss into the label. onFinish plays the out-animation, which
 * clears the breathing loop and hides the widget when it ends. Only the two-argument constructor
 * calls initView, which creates the timer and the animations that every other method uses.
 */
package com.zalroria.smbus.core.microbus.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.utilsmodule.util.TimeUtils;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 约巴
 */
public class MbsBreathWidget extends RelativeLayout {

    private LinearLayout lin;
    private ImageView ivBg;
    private WaveView mWaveView;
    private CountDownTimer timer;
    private TextView tvTime;
    private Disposable mDisposable;
    /**
     * Remaining milliseconds from the latest tick; onFinish reads it and then resets it to 0.
     */
    private long currentTimeStamp;
    private Animation animBreath;
    private Animation animIn;
    private Animation animOut;
    private View view;

    /**
     * Set to true by startAnimation and to false by endAnimation; isAnimStart returns it.
     */
    private boolean startAnim = false;

    /**
     * Elapsed count, seeded by setCreateTime and increased by one on every tick.
     */
    long count = 1;
    private Context mContext;
    public MbsBreathWidget(Context context) {
        super(context);
    }


    public MbsBreathWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(context);
    }

    public void setCreateTime(Long createTime){
        // Divides the difference between now and createTime by 1000 and drops the remainder, so a
        // difference of 90,500 gives 90.
        count = (TimeUtils.getCurrentTimeInLong() - createTime)/1000 ;
    }

    private void initView(Context context) {
        // Inflating with this widget as root attaches the layout and returns the root, so view is
        // the widget itself and the in and out animations move the whole widget.
        view = View.inflate(context, R.layout.view_mbs_breath, this);
        lin = findViewById(R.id.lin);
        ivBg = findViewById(R.id.iv_bg);
        mWaveView = findViewById(R.id.wave);
        tvTime = findViewById(R.id.tv_mbs_breath_time);
        mWaveView.setDuration(5000L);
        mWaveView.setStyle(Paint.Style.FILL);
        mWaveView.setColor(Color.parseColor("#14C79F"));
        mWaveView.setInterpolator(new LinearOutSlowInInterpolator());
        // The timer must be created before the in-animation can end, because that listener calls
        // timer.start().
        getCountDownTime();
        initAnimation();
    }

    private void initAnimation() {
        animBreath = AnimationUtils.loadAnimation(mContext,R.anim.anim_mbs_breath);
        animOut = AnimationUtils.loadAnimation(mContext,R.anim.anim_mbs_breath_out);
        animIn = AnimationUtils.loadAnimation(mContext,R.anim.anim_mbs_breath_in);
        animIn.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {

            }

            // The countdown starts only after the in-animation has finished, not when
            // startAnimation is called.
            @Override public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
                ivBg.startAnimation(animBreath);
                timer.start();
            }

            @Override public void onAnimationRepeat(Animation animation) {

            }
        });
        animOut.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {

            }

            // Stops the breathing loop before hiding, so a hidden widget does not keep animating
            // its background.
            @Override public void onAnimationEnd(Animation animation) {
                ivBg.clearAnimation();
                view.setVisibility(View.GONE);
            }

            @Override public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * @desc 开始动画
     */
    public void startAnimation() {
        view.startAnimation(animIn);
        startWaveView();
        // The flag turns true at once, before the in-animation ends and before the timer starts.
        startAnim = true;
    }

    private void startWaveView() {
        mWaveView.start();
    }

    /**
     * @desc 结束动画
     */
    public void endAnimation() {
        view.startAnimation(animOut);
        startAnim = false;
    }

    public void stopAnim(){
        // Calls onFinish directly, so it plays the out-animation and may post event 3001, then
        // cancels so no later tick or finish follows.
        timer.onFinish();
        mWaveView.stop();
        timer.cancel();

    }

    public void destroy(){
        // Stops the wave and the timer without the out-animation and without the event check.
        mWaveView.stop();
        timer.cancel();
    }

    public boolean isAnimStart() {
        return startAnim;
    }

    /**
     * @desc 展示时间
     */
    public void getCountDownTime() {
        // Counts down 300,000 ms and ticks about once per second.
        timer = new CountDownTimer(300 * 1000L, 1000L) {

            @Override public void onTick(long millisUntilFinished) {
                count++;
                long min = millisUntilFinished / 60 / 1000;
                // Takes the milliseconds left after whole minutes: 125,400 gives min 2 and second
                // (125,400 − 120,000) / 1000 = 5, which shows as "02:05".
                long second = (millisUntilFinished - min * 60 * 1000) / 1000;
                String strMin = min + "";
                String strSec = second + "";
                if (min < 10){
                    strMin = "0" + min;
                }
                if (second < 10) {
                    strSec = "0" + second;
                }
                tvTime.setText(strMin + ":" + strSec);
                currentTimeStamp = millisUntilFinished;
            }

            @Override public void onFinish() {
                // Plays the out-animation and clears startAnim.
                endAnimation();
                // Event 3001 is posted only when the last stored remaining time is under 2 s. It
                // excludes 0, the value before any tick and after a previous finish.
                if(currentTimeStamp > 0 && currentTimeStamp < 2000L){
                    EventBus.getDefault().post(new EventBusMessage<>(3001));
                }
                currentTimeStamp = 0;
            }
        };
    }
}
