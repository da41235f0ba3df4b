/*
 * Base continuation that accepts only a completion with EmptyCoroutineContext and always reports
 * that same context, so code running in it sees no context elements.
 */
package coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.BaseContinuationImpl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class RestrictedContinuation extends BaseContinuationImpl {
    public RestrictedContinuation(@Nullable Continuation<Object> completion) {
        super(completion);
        // A null completion skips the check and is passed to the superclass as is.
        if (completion != null && completion.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
        }
    }

    @Override
    @NotNull
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
