/*
 * Shared singleton continuation that refuses all use: reading its context or resuming it throws
 * IllegalStateException with the message from toString, so any attempt to continue it fails at
 * once.
 */
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class EmptyContinuation implements Continuation<Object> {
    @NotNull
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    @NotNull
    public final CoroutineContext getContext() {
        throw new IllegalStateException(this.toString());
    }

    @Override
    public final void resumeWith(@NotNull Object result) {
        throw new IllegalStateException(this.toString());
    }

    @Override
    @NotNull
    public final String toString() {
        return "This continuation is already complete";
    }
}
