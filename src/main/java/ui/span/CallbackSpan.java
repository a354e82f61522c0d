/*
 * Turns a click on a text span into a handler call: onClick puts the span id into a Bundle and
 * asks the handler to perform the stored action with it.
 */
package ui.span;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * An implementation of ClickableSpan that dispatches to the provided handler.
 */
public final class CallbackSpan extends ClickableSpan {

    private final SpanClickHandler handler;
    private final int spanId;
    private final int actionId;

    public CallbackSpan(int spanId, SpanClickHandler handler, int actionId) {
        this.spanId = spanId;
        this.handler = handler;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View view) {
        Bundle arguments = new Bundle();
        // The handler gets only actionId and this Bundle, so the span id travels under this key.
        arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        handler.performAction(actionId, arguments);
    }

}
