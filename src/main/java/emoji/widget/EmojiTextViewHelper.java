/*
 * Adds or removes emoji processing on a TextView by editing two of its settings: the input filter
 * array and the transformation method. EnabledTextViewHelper does the work and switches both on
 * its enabled flag. DisabledTextViewHelper wraps one and forwards to it only while EmojiCompat
 * reports it is configured; otherwise it leaves filters untouched and just records the flag. The
 * public methods forward to whichever helper the constructor picked.
 */
package emoji.widget;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.SparseArray;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class EmojiTextViewHelper {

    /**
     * Chosen once in the constructor and never replaced.
     */
    private final TextViewHelper helper;

    /**
     * Initialize EmojiTextViewHelper
     *
     * @param textView  TextView instance
     * @param expectInitiallyEnabled if false, emoji processing is skipped while EmojiCompat is not configured
     */
    public EmojiTextViewHelper(TextView textView, boolean expectInitiallyEnabled) {
        b0.h_2.g(textView, "textView cannot be null");
        // With false, the EmojiCompat configuration check happens on every later call rather than
        // once here.
        if (!expectInitiallyEnabled) {
            helper = new DisabledTextViewHelper(textView);
        } else {
            helper = new EnabledTextViewHelper(textView);
        }
    }

    /**
     * Returns the array the caller should install; the TextView's filters are not changed by this
     * call.
     */
    public InputFilter[] getFilters(InputFilter[] filters) {
        return helper.getFilters(filters);
    }

    public void setAllCaps(boolean allCaps) {
        helper.setAllCaps(allCaps);
    }

    public void setEnabled(boolean enabled) {
        helper.setEnabled(enabled);
    }

    private static class EnabledTextViewHelper extends TextViewHelper {

        /**
         * Emoji processing is enabled if this value is true
         */
        private boolean enabled;

        @NonNull
        private final TextView textView;

        @NonNull
        private final EmojiInputFilter emojiInputFilter;

        EnabledTextViewHelper(@NonNull TextView textView) {
            this.textView = textView;
            enabled = true;
            // One filter instance per helper; addEmojiInputFilter treats only this exact instance
            // as already present.
            emojiInputFilter = new EmojiInputFilter(textView);
        }

        /**
         * Add EmojiInputFilter to the {@code existingFilters} if not already added.
         */
        @NonNull
        private InputFilter[] addEmojiInputFilter(@NonNull InputFilter[] existingFilters) {
            // Identity check. For [A, B] the result is a new array [A, B, F] holding this helper's
            // filter F, and passing that array again returns it unchanged. An EmojiInputFilter
            // from another helper does not match, so one more is appended.
            for (InputFilter filter : existingFilters) {
                if (filter == emojiInputFilter) {
                    return existingFilters;
                }
            }
            InputFilter[] newFilters = new InputFilter[existingFilters.length + 1];
            System.arraycopy(existingFilters, 0, newFilters, 0, existingFilters.length);
            newFilters[existingFilters.length] = emojiInputFilter;
            return newFilters;
        }

        /**
         * Return the emoji filters from {@code filters}, keyed by their index
         */
        private SparseArray<InputFilter> getEmojiFilters(@NonNull InputFilter[] filters) {
            // Keys are positions in filters, so removeEmojiFilters can skip those positions by
            // index.
            SparseArray<InputFilter> emojiFilters = new SparseArray<>(1);
            for (int i = 0; i < filters.length; i++) {
                if (filters[i] instanceof EmojiInputFilter) {
                    emojiFilters.put(i, filters[i]);
                }
            }

            return emojiFilters;
        }

        /**
         * Removed EmojiInputFilter from the {@code filters}
         */
        @NonNull
        private InputFilter[] removeEmojiFilters(@NonNull InputFilter[] filters) {
            // Removes every EmojiInputFilter by type, not only this helper's. For example, [A, E1,
            // B, E2] gives keys 1 and 3 and a result of length 4 - 2 = 2, filled as [A, B] in the
            // original order.
            SparseArray<InputFilter> emojiFilters = getEmojiFilters(filters);
            // With no emoji filters, the same array is returned rather than a copy.
            if (emojiFilters.size() == 0) {
                return filters;
            }
            int originalSize = filters.length;
            InputFilter[] result = new InputFilter[filters.length - emojiFilters.size()];

            int resultIndex = 0;
            for (int i = 0; i < originalSize; i++) {
                if (emojiFilters.indexOfKey(i) < 0) {
                    result[resultIndex] = filters[i];
                    resultIndex++;
                }
            }
            return result;
        }

        /**
         * The flag picks the direction, so flipping enabled and calling this again undoes or
         * redoes the wrap.
         */
        TransformationMethod transformationMethodFor(TransformationMethod method) {
            return enabled ? wrapTransformationMethod(method) : unwrapTransformationMethod(method);
        }

        /**
         * Wraps the transformation method with {@link EmojiTransformationMethod}.
         *
         * @param transformationMethod original transformation method of the TextView
         *
         * @return {@code transformationMethod} itself if it is already an
         *         {@link EmojiTransformationMethod} or a {@link PasswordTransformationMethod},
         *         otherwise an {@link EmojiTransformationMethod} wrapping it.
         */
        @Nullable
        private TransformationMethod wrapTransformationMethod(
                @Nullable TransformationMethod transformationMethod) {
            if (transformationMethod instanceof EmojiTransformationMethod) {
                return transformationMethod;
            }
            if (transformationMethod instanceof PasswordTransformationMethod) {
                return transformationMethod;
            }
            // A null method is wrapped too, giving an EmojiTransformationMethod around null.
            return new EmojiTransformationMethod(transformationMethod);
        }

        /**
         * Unwraps a {@link EmojiTransformationMethod} and returns the inner {@link TransformationMethod}.
         *
         * @param transformationMethod transformation method to unwrap
         *
         * @return {@code transformationMethod} itself or the inner {@link TransformationMethod} associated with it.
         */
        @Nullable
        private TransformationMethod unwrapTransformationMethod(
                @Nullable TransformationMethod transformationMethod) {
            if (transformationMethod instanceof EmojiTransformationMethod) {
                return ((EmojiTransformationMethod) transformationMethod).getOriginalTransformationMethod();
            }
            return transformationMethod;
        }

        /**
         * Called to update {@link android.text.InputFilter}s on the TextView
         */
        private void updateInputFilters() {
            // Reads the current filters and installs the result of this helper's getFilters, which
            // adds or removes the emoji filter according to enabled.
            final InputFilter[] filters = textView.getFilters();
            textView.setFilters(getFilters(filters));
        }

        /**
         * Starting from the TextView's current method keeps any method set elsewhere inside the
         * wrapper, and unwrapping hands it back when disabled.
         */
        void updateTransformationMethod() {
            final TransformationMethod existingTransformationMethod =
                    textView.getTransformationMethod();
            final TransformationMethod newExternalTransformationMethod =
                    transformationMethodFor(existingTransformationMethod);
            textView.setTransformationMethod(newExternalTransformationMethod);
        }

        /**
         * Unlike setEnabled, this touches neither filters nor transformation method.
         * DisabledTextViewHelper uses it while EmojiCompat is unconfigured, so the flag is already
         * right once forwarding starts.
         */
        void setEnabledFlag(boolean enabled) {
            this.enabled = enabled;
        }

        @Override
        final InputFilter[] getFilters(@NonNull final InputFilter[] filters) {
            if (!enabled) {
                return removeEmojiFilters(filters);
            }
            return addEmojiInputFilter(filters);
        }

        @Override
        final void setAllCaps(final boolean allCaps) {
            // Only true refreshes the transformation method; false leaves it as it is.
            if (allCaps) {
                updateTransformationMethod();
            }
        }

        @Override
        final void setEnabled(final boolean enabled) {
            // The flag is set first because both updates read it, through transformationMethodFor
            // and getFilters.
            this.enabled = enabled;
            updateTransformationMethod();
            updateInputFilters();
        }
    }

    private static class DisabledTextViewHelper extends TextViewHelper {

        @NonNull
        private final EnabledTextViewHelper enabledHelper;

        DisabledTextViewHelper(TextView textView) {
            // Built up front so it is ready once EmojiCompat is configured; until then none of its
            // view-changing methods are called.
            enabledHelper = new EnabledTextViewHelper(textView);
        }

        @Override
        InputFilter[] getFilters(@NonNull InputFilter[] filters) {
            // Configuration is checked on each call, so the same helper starts adding the filter
            // once EmojiCompat is configured.
            return isEmojiCompatUnavailable() ? filters : enabledHelper.getFilters(filters);
        }

        @Override
        void setAllCaps(boolean allCaps) {
            if (!isEmojiCompatUnavailable()) {
                enabledHelper.setAllCaps(allCaps);
            }
        }

        @Override
        void setEnabled(boolean enabled) {
            // While unconfigured, only the flag is stored and the view is untouched; a later call
            // after configuration applies it.
            if (isEmojiCompatUnavailable()) {
                enabledHelper.setEnabledFlag(enabled);
            } else {
                enabledHelper.setEnabled(enabled);
            }
        }

        private boolean isEmojiCompatUnavailable() {
            return !androidx.emoji2.text.EmojiCompat.isConfigured();
        }
    }

    /**
     * Base methods throw NullPointerException; both subclasses override all three.
     */
    static class TextViewHelper {
        @NonNull
        InputFilter[] getFilters(@NonNull InputFilter[] filters) {
            throw null;
        }

        void setAllCaps(final boolean b) {
            throw null;
        }

        void setEnabled(final boolean b) {
            throw null;
        }
    }
}
