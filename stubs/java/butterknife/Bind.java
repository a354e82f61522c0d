package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for ButterKnife 7's @Bind (renamed @BindView in 8), written from the app's calls: marks
 * a field bound to the view with this id. Like @BindView it does nothing by itself; the class's
 * hand-written _ViewBinding does the binding.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Bind {
    int[] value();
}
