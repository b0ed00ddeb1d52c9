/*
 * Shows a breathing-style badge: a background image that fades in, pulses in a loop and fades out,
 * a filled wave animation, and an mm:ss counter of time elapsed since a creation timestamp.
 * startAnimation starts the entry animation, the wave and a one-second RxJava ticker. Each tick
 * recomputes elapsed time from the service clock, and past tick 300 the widget posts one EventBus
 * message. stopAnim plays the exit animation and stops the wave and ticker, while destroy stops
 * them without animating. setCreateTime should come before the ticks, because they measure from
 * createTime.
 */
package com.zalroria.smbus.core.microbus.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.zalroria.luqiaomodule.model.EventBusMessage;
import com.zalroria.smbus.R;
import com.zalroria.smbus.utils.SigningUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 微公交-行程呼吸动画组件
 */
public class MbsBreathNewWidget extends RelativeLayout {

  private Context mContext;
  private View view;
  private ImageView ivBg;

  Animation animIn, animOut, animBreath;
  /**
   * Service-clock milliseconds from which the displayed elapsed time is measured; it stays 0 until
   * setCreateTime is called.
   */
  private long createTime;

  /**
   * 是否开始动画
   */
  private boolean startAnim = false;
  /**
   * Handle for the running ticker; null when none has started or after cancel.
   */
  private Disposable mDisposable;
  private TextView tvTime;
  private WaveView mWaveView;
  /**
   * Guards the EventBus post so it happens once per widget instance, even if the ticker is
   * restarted.
   */
  private boolean isFirstShow = true;

  public MbsBreathNewWidget(Context context) {
    super(context);
  }

  /**
   * Layout inflation and animation setup happen here, when the widget is created from XML with
   * attributes.
   */
  public MbsBreathNewWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    initView(context);
  }

  /**
   * A createTime of 0 is treated as unknown and replaced by the current service time, so the
   * counter starts from 00:00.
   */
  public void setCreateTime(Long createTime) {
    if (createTime == 0) {
      createTime = SigningUtils.getRealServiceTs();
    }
    this.createTime = createTime;
  }

  private void initView(Context context) {
    // Inflating with this as parent attaches the layout and returns this widget, so view is the
    // whole widget, and the fade animations and visibility changes act on all of it.
    view = View.inflate(context, R.layout.view_mbs_breath, this);

    ivBg = findViewById(R.id.iv_bg);
    mWaveView = findViewById(R.id.wave);
    tvTime = findViewById(R.id.tv_mbs_breath_time);

    // Wave cycle length in milliseconds; the LinearOutSlowIn interpolator makes each wave move
    // fast at first and slow toward its end.
    mWaveView.setDuration(5000);
    mWaveView.setStyle(Paint.Style.FILL);
    mWaveView.setColor(Color.parseColor("#14C79F"));
    mWaveView.setInterpolator(new LinearOutSlowInInterpolator());

    initAnimation();
  }

  private void initAnimation() {
    animBreath = AnimationUtils.loadAnimation(mContext, R.anim.anim_mbs_breath);
    animOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_mbs_breath_out);
    animIn = AnimationUtils.loadAnimation(mContext, R.anim.anim_mbs_breath_in);
    // Once the entry animation finishes, the widget is made visible and the breathing loop starts
    // on the background image.
    animIn.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        view.setVisibility(View.VISIBLE);
        ivBg.startAnimation(animBreath);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
    animOut.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {

      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // The breathing loop is stopped before hiding, so nothing keeps animating on a gone view.
        ivBg.clearAnimation();
        view.setVisibility(View.GONE);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
  }

  public void startAnimation() {
    // Shown right away because the first tick arrives only after the switch to the main thread.
    tvTime.setText("00:00");
    view.startAnimation(animIn);
    startWaveView();
    startAnim = true;
    // One-second period; Observable.interval is given an initial delay of 0, so the first tick
    // comes without waiting.
    interval(1);
  }

  private void startWaveView() {
    mWaveView.start();
  }

  public void endAnimation() {
    view.startAnimation(animOut);
    // The flag is cleared at once, before the exit animation ends, so isAnimStart already reports
    // false during the fade-out.
    startAnim = false;
  }

  public void stopAnim() {
    mWaveView.stop();
    endAnimation();
    cancel();
  }

  public void destroy() {
    // Unlike stopAnim, no exit animation runs and startAnim is left as it was.
    mWaveView.stop();
    cancel();
  }

  public boolean isAnimStart() {
    return startAnim;
  }

  public void interval(long seconds) {
    Observable
        .interval(0, seconds, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Long>() {
          @Override
          public void onSubscribe(Disposable d) {
            mDisposable = d;
          }

          @Override
          public void onNext(Long aLong) {
            // Elapsed time is read from the service clock on each tick, not counted from aLong, so
            // late ticks don't make the display drift; for example ts = 125000 ms gives min 2 and
            // sec (125000 - 120000) / 1000 = 5, shown as 02:05.
            long now = SigningUtils.getRealServiceTs();
            long ts = now - createTime;
            long min = ts / (1000 * 60);
            long sec = (ts - min * 1000 * 60) / 1000;
            String minStr = min + "";
            String secStr = sec + "";
            // Padding only brings values under 10 up to two digits; 100 minutes or more shows
            // three digits.
            if (min < 10) {
              minStr = "0" + minStr;
            }
            if (sec < 10) {
              secStr = "0" + secStr;
            }
            tvTime.setText(minStr + ":" + secStr);

            // aLong counts ticks from 0, so with a one-second period this first holds on tick 301,
            // about 301 seconds after startAnimation.
            if (isFirstShow && aLong > 300) {
              EventBus.getDefault().post(new EventBusMessage<>(3001));
              isFirstShow = false;
            }
          }

          @Override
          public void onError(Throwable e) {
            // On error or completion the subscription is disposed and its handle cleared.
            cancel();
          }

          @Override
          public void onComplete() {
            cancel();
          }
        });
  }

  public void cancel() {
    // Repeated calls do nothing once the handle is null or already disposed.
    if (null != mDisposable && !mDisposable.isDisposed()) {
      mDisposable.dispose();
      mDisposable = null;
    }
  }
}
