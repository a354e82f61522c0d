/*
 * Attaches emoji handling to an EditText. The constructor installs a text watcher and an editable
 * factory through EnabledEditTextHelper. The public methods forward key listeners, input
 * connections and the enabled flag to that helper, which wraps each listener or connection in its
 * emoji-aware type without nesting wrappers.
 */
package emoji.widget;

import android.text.method.KeyListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class EmojiEditTextHelper {

    @NonNull
    private final EditTextHelper helper;

    private int maxEmojiCount = Integer.MAX_VALUE;

    private int replaceStrategy = 0;

    public EmojiEditTextHelper(EditText editText, boolean isInitiallyEnabled) {
        b0.h_2.g(editText, "editText cannot be null");
        // The helper is always the enabled variant; isInitiallyEnabled only seeds the text
        // watcher's starting state.
        helper = new EnabledEditTextHelper(editText, isInitiallyEnabled);
    }

    @Nullable
    public KeyListener wrapKeyListener(KeyListener listener) {
        return helper.wrapKeyListener(listener);
    }

    @Nullable
    public InputConnection onCreateInputConnection(@Nullable InputConnection inputConnection,
                                                   @NonNull EditorInfo outAttrs) {
        // A null connection returns null here, before it can reach the helper, whose parameter is
        // non-null.
        if (inputConnection == null) {
            return null;
        }
        return helper.onCreateInputConnection(inputConnection, outAttrs);
    }

    public void setEnabled(boolean enabled) {
        helper.setEnabled(enabled);
    }

    private static class EnabledEditTextHelper extends EditTextHelper {

        @NonNull
        private final EditText editText;

        @NonNull
        private final EmojiTextWatcher textWatcher;

        /**
         * After this, text changes and editables created by the view pass through the watcher and
         * factory; nothing in this class removes them.
         */
        EnabledEditTextHelper(@NonNull EditText view, boolean startWithInitialState) {
            editText = view;
            textWatcher = new EmojiTextWatcher(view, startWithInitialState);
            editText.addTextChangedListener(textWatcher);
            editText.setEditableFactory(EmojiEditableFactory.getInstance());
        }

        @Nullable
        @Override
        KeyListener wrapKeyListener(@Nullable KeyListener listener) {
            // An already-wrapped listener is returned as is, so repeated calls don't stack
            // wrappers; null stays null.
            if (listener instanceof EmojiKeyListener) {
                return listener;
            } else {
                return listener != null ? new EmojiKeyListener(listener) : null;
            }
        }

        @NonNull
        @Override
        InputConnection onCreateInputConnection(@NonNull InputConnection inputConnection,
                                                @NonNull EditorInfo outAttrs) {
            // As with key listeners, an existing EmojiInputConnection is returned unwrapped so a
            // second call adds no extra layer.
            if (inputConnection instanceof EmojiInputConnection) {
                return inputConnection;
            }
            return new EmojiInputConnection(editText, inputConnection, outAttrs);
        }

        @Override
        void setEnabled(boolean enabled) {
            // Only the watcher's flag changes; key-listener and input-connection wrappers already
            // handed out stay in place.
            textWatcher.setEnabled(enabled);
        }
    }

    /**
     * Every method throws NullPointerException, so each call must land on an override in a
     * subclass.
     */
    static class EditTextHelper {

        KeyListener wrapKeyListener(final KeyListener keyListener) {
            throw null;
        }

        InputConnection onCreateInputConnection(final InputConnection inputConnection,
                                                final EditorInfo editorInfo) {
            throw null;
        }

        void setEnabled(final boolean enabled) {
            throw null;
        }
    }
}
