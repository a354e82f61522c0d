/*
 * Animatable Property that applies one alpha to every direct child of a ViewGroup, and remembers
 * the last value in a view tag so that get can report it back to the animator.
 */
package app.animation;

import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.R;

/**
 * A class for defining alpha values for all children of a {@link ViewGroup}.
 */
public class ChildrenAlphaProperty extends Property<ViewGroup, Float> {

  public static final Property<ViewGroup, Float> childrenAlpha =
      new ChildrenAlphaProperty("childrenAlpha");

  private ChildrenAlphaProperty(String name) {
    super(Float.class, name);
  }

  @Override
  public Float get(ViewGroup group) {
    // The tag holds only what set last wrote; when no tag exists, fully opaque 1 is reported.
    Float value = (Float) group.getTag(R.id.mtrl_internal_children_alpha_tag);
    return value != null ? value : Float.valueOf(1F);
  }

  @Override
  public void set(ViewGroup group, Float alpha) {
    // Unboxing here means a null alpha throws NullPointerException before the tag is touched.
    float value = alpha;
    group.setTag(R.id.mtrl_internal_children_alpha_tag, value);
    int count = group.getChildCount();

    // Only children present at this moment are changed; children added later keep their own alpha.
    for (int i = 0; i < count; i++) {
      View view = group.getChildAt(i);
      view.setAlpha(value);
    }
  }

}
