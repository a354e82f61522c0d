/*
 * Shared animation easing curves and float interpolation helpers; each interpolator is one static
 * instance reused by every caller, and lerpClamped maps a window of progress onto lerp.
 */
package app.animation;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import app.interpolator.EaseInOutInterpolator;
import app.interpolator.EaseInterpolator;
import app.interpolator.EaseOutInterpolator;

public class AnimationUtils2 {

  public static final TimeInterpolator linearInterpolator = new LinearInterpolator();
  public static final TimeInterpolator easeInterpolator = new EaseInterpolator();
  public static final TimeInterpolator easeOutInterpolator = new EaseOutInterpolator();
  public static final TimeInterpolator easeInOutInterpolator = new EaseInOutInterpolator();
  public static final TimeInterpolator decelerateInterpolator = new DecelerateInterpolator();

  /**
   * 线性插值
   */
  public static float lerp(float startValue, float endValue, float fraction) {
    // Fractions outside 0..1 extrapolate; for example lerp(10, 20, 0.25) = 10 + 0.25 * 10 = 12.5.
    return startValue + (fraction * (endValue - startValue));
  }

  /**
   * 线性插值区间[startFraction, endFraction]
   */
  public static float lerpClamped(float startValue, float endValue, float startFraction,float endFraction,float fraction) {
    if(fraction<startFraction){
      return startValue;
    }else if(fraction>endFraction){
      return endValue;
    }
    // Rescales fraction so the window maps to 0..1: with window 0.2..0.6 and fraction 0.4, (0.4 -
    // 0.2) / 0.4 = 0.5.
    return lerp(startValue,endValue,(fraction-startFraction)/(endFraction-startFraction));
  }
}
