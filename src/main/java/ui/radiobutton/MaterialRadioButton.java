/*
 * Radio button that can take Material theme colors. Construction wraps the context with a theme
 * overlay and reads styled attributes from it: an optional buttonTint handed to d_2.c, and the
 * useMaterialThemeColors flag. When the flag is on, the view builds a cached four-state
 * ColorStateList from theme colors and hands it to d_2.c, either on attach or when the setter is
 * called.
 */
package ui.radiobutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.v_2;
import androidx.core.widget.d_2;

import com.google.android.material.R;
import com.google.android.material.internal.j_2;

import ui.color.ColorHelper;
import ui.resources.ResourceHelper;
import ui.theme.ThemeOverlayHelper;

public class MaterialRadioButton extends v_2 {

  /**
   * ColorStateList uses the first row that matches the view's state, and the colors array is
   * filled by the same index, so rows and colors must stay in step.
   */
  private static final int[][] STATE_LIST =
      new int[][] {
        new int[] {android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {android.R.attr.state_enabled, -android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, android.R.attr.state_checked},
        new int[] {-android.R.attr.state_enabled, -android.R.attr.state_checked}
      };
  /**
   * Used both to wrap the context and as the fallback style when attributes are read.
   */
  private static final int defStyleRes = R.style.Widget_MaterialComponents_CompoundButton_RadioButton;
  /**
   * Built lazily on first use and then reused for the life of the view.
   */
  private ColorStateList materialTintList;
  private boolean useMaterialThemeColors;

  public MaterialRadioButton(@NonNull Context context, @Nullable AttributeSet attrs) {
    // Supplies radioButtonStyle as the default style attribute.
    this(context, attrs, R.attr.radioButtonStyle);
  }

  public MaterialRadioButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(ThemeOverlayHelper.wrap(context, attrs, defStyleAttr, defStyleRes), attrs, defStyleAttr);

    // Rebinds context to the overlay-wrapped one, so attributes resolve against the wrapped theme
    // rather than the caller's.
    context = getContext();
    TypedArray a =
        j_2.h(
            context,
            attrs,
            R.styleable.MaterialRadioButton,
            defStyleAttr,
            defStyleRes);

    // A tint is applied only when the attribute is present in XML or style.
    if (a.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
      d_2.c(this, ResourceHelper.getColorStateList(context, a, R.styleable.MaterialRadioButton_buttonTint));
    }

    useMaterialThemeColors = a.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
    // The TypedArray must not be read after recycle, so every value is taken first.
    a.recycle();
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    if (materialTintList == null) {
      int controlActivatedColor = ColorHelper.getColor(this, R.attr.colorControlActivated);
      int onSurfaceColor = ColorHelper.getColor(this, R.attr.colorOnSurface);
      int colorSurface = ColorHelper.getColor(this, R.attr.colorSurface);

      int[][] states = STATE_LIST;
      int[] colors = new int[states.length];
      // Percent values, divided by 100 below: 54 becomes 0.54.
      int defaultThumbAlpha = 54;
      int disabledThumbAlpha = 38;
      // Each entry passes colorSurface, a theme color and a fraction to ColorHelper.layer. Index
      // 0, enabled and checked, uses the activated color at full fraction 1.
      colors[0] = ColorHelper.layer(colorSurface, controlActivatedColor, 1f);
      colors[1] = ColorHelper.layer(colorSurface, onSurfaceColor, defaultThumbAlpha / 100f);
      colors[2] = ColorHelper.layer(colorSurface, onSurfaceColor, disabledThumbAlpha / 100f);
      // (int)(100 * .38f) is 38, so both disabled rows use 0.38 of onSurface.
      colors[3] = ColorHelper.layer(colorSurface, onSurfaceColor, (int) (100 * .38f) / 100f);

      materialTintList = new ColorStateList(states, colors);
    }

    return materialTintList;
  }

  @Override
  protected void onAttachedToWindow() {
    // The superclass attach runs first, before any tint change.
    super.onAttachedToWindow();

    // Applies the theme tint only when the flag is set and d_2.b(this) returns null; otherwise
    // nothing changes on attach.
    if (useMaterialThemeColors && d_2.b(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    // Passing false hands null to d_2.c rather than any earlier buttonTint value.
    d_2.c(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
  }

}
