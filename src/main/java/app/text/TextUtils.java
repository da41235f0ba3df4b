package app.text;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;

public class TextUtils {

    /**
     * Accepts radix 2 through 36 inclusive and throws IllegalArgumentException otherwise.
     */
    public static final void checkRadix(int radix) {
        if (new IntRange(2, 36).contains(radix)) return;

        throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new IntRange(2, 36));
    }

    /**
     * A given transform wins; otherwise null and CharSequence are appended directly, Character as
     * a char, and anything else through String.valueOf.
     */
    public static final void appendElement(@NotNull StringBuilder $this$appendElement, Object element, @Nullable Function1 transform) throws IOException {
        if (transform != null) {
            $this$appendElement.append((CharSequence) transform.invoke(element));
            return;
        }
        if (element == null ? true : element instanceof CharSequence) {
            $this$appendElement.append((CharSequence) element);
            return;
        }
        if (element instanceof Character) {
            $this$appendElement.append(((Character) element).charValue());
            return;
        }
        $this$appendElement.append(String.valueOf(element));
    }

    /**
     * With ignoreCase, the upper-case forms are compared, then the lower case of those, because
     * some characters only match in one of the two mappings.
     */
    public static final boolean charsEqual(char $this$equals, char other, boolean ignoreCase) {
        if ($this$equals == other) return true;
        if (!ignoreCase) return false;
        char upper = Character.toUpperCase($this$equals);
        char otherUpper = Character.toUpperCase(other);
        return upper == otherUpper ? true : Character.toLowerCase(upper) == Character.toLowerCase(otherUpper);
    }

    /**
     * Counts both Java whitespace and Unicode space characters, so a no-break space also matches.
     */
    public static final boolean isWhitespaceChar(char $this$isWhitespace) {
        return Character.isWhitespace($this$isWhitespace) || Character.isSpaceChar($this$isWhitespace);
    }

}
