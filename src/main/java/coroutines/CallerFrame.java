/*
 * A frame that returns the frame which called it, or null.
 */
package coroutines;

import org.jetbrains.annotations.Nullable;

public interface CallerFrame {
    @Nullable
    CallerFrame getCallerFrame();
}
