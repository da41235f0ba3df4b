/*
 * Small text helpers: a radix bound check, appending any value to a StringBuilder, character
 * comparison with optional case folding, and a broad whitespace test.
 */
package app.text;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

public class TextUtils {

    public static final void checkRadix(int radix) {
        // Accepts 2 through 36 inclusive; any other radix throws, with the radix and the range in
        // the message.
        if (new IntRange(2, 36).contains(radix)) return;

        throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new IntRange(2, 36));
    }

    public static final void appendElement(@NotNull StringBuilder builder, Object element, @Nullable Function1 transform) throws IOException {
        if (transform != null) {
            builder.append((CharSequence) transform.invoke(element));
            return;
        }
        // A null element goes through the CharSequence overload, which appends the text null.
        if (element == null || element instanceof CharSequence) {
            builder.append((CharSequence) element);
            return;
        }
        if (element instanceof Character) {
            builder.append(((Character) element).charValue());
            return;
        }
        builder.append(String.valueOf(element));
    }

    public static final boolean charsEqual(char c, char other, boolean ignoreCase) {
        if (c == other) return true;
        if (!ignoreCase) return false;
        char upper = Character.toUpperCase(c);
        char otherUpper = Character.toUpperCase(other);
        // Also comparing the lowercase forms of the uppercased chars catches letters whose
        // uppercase forms differ but fold to the same lowercase.
        return upper == otherUpper || Character.toLowerCase(upper) == Character.toLowerCase(otherUpper);
    }

    public static final boolean isWhitespaceChar(char c) {
        // isSpaceChar adds Unicode space separators such as the no-break space, which isWhitespace
        // leaves out.
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

}
