/*
 * Shared helper that sets up the title bar of whichever Activity was last given to setContext.
 * setContext must be called first, because setBack and setTitle read that Activity back from a
 * weak reference. They then look up the back and title views inside it.
 */
package manager;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import com.ixtalor.hw.R;

/**
 * 标题栏：返回键与标题文字
 */
public class TitleManger {
    private static TitleManger instance;
    private WeakReference<Activity> activity;

    public static TitleManger getInsetance() {
        if (instance == null) {
            instance = new TitleManger();
        }
        return instance;
    }

    public void setContext(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }

    public void setBack() {
        // The Activity is held in a final local so the click listener can capture it and finish
        // exactly that screen.
        final Activity current = activity.get();
        View back = current.findViewById(R.id.back);
        if (back != null) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    current.finish();
                }
            });
        }
    }

    public void setTitle(String title) {
        // The text is set only when the title view is a TextView; any other view is left
        // unchanged.
        View view = activity.get().findViewById(R.id.title);
        if (view instanceof TextView) {
            ((TextView) view).setText(title);
        }
    }
}
