/*
 * Sends analytics events through a lazily created shared instance. Each event is built from
 * category, action and label, and the caller's nonInteraction flag is inverted into the builder's
 * interactive flag.
 */
package app.update;

import app.report.EventBuilder;
import app.util.ObjectUtil;

import androidx.fragment.app.e_2;

public class ReportHelper {
    private static ReportHelper instance;

    public static ReportHelper getInstance() {
        synchronized (ReportHelper.class) {
            if (ObjectUtil.isEmptyObject(instance))
                instance = new ReportHelper();
            return instance;
        }
    }

    public void reportEvent(e_2 context, String category, String action, String label, boolean nonInteraction) {
        // A nonInteraction of true yields setInteractive(false).
        EventBuilder.newInstance().setAction(action).setLabel(label).setCategory(category).setInteractive(!nonInteraction).send(context.v());
    }
}
