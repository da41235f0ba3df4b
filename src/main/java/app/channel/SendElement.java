package app.channel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import async.CancellableContinuation;
import async.CancellableContinuationImpl;
import async.CoroutineSupport;
import lang.Result;
import lang.Results;
import lang.Unit;

public class SendElement<E> extends PendingSend {
    public final E element;
    @NotNull
    public final CancellableContinuation<Unit> continuation;

    @Override
    public final void resumeSendClosed(@NotNull Closed<?> closed) {
        // A close without a cause still fails the waiting sender, with a ChannelClosedException
        // instead of a null throwable.
        Throwable cause = closed.closeCause != null ? closed.closeCause : new ChannelClosedException("Channel was closed");
        Result.Failure exception = Results.createFailure(cause);
        continuation.resumeWith(exception);
    }

    @Override
    public final void completeResumeSend() {
        continuation.completeResume();
    }

    @Override
    @NotNull
    public final String toString() {
        return this.getClass().getSimpleName() + "@" + CoroutineSupport.hexAddress(this) + "(" + element + ")";
    }

    /**
     * The element is cast to E unchecked, so a wrong type only fails where getElement's result is
     * used.
     */
    public SendElement(Object element, @NotNull CancellableContinuationImpl continuation) {
        this.element = (E) element;
        this.continuation = continuation;
    }

    @Override
    public final E getElement() {
        return element;
    }

    @Override
    @Nullable
    public final kotlinx.coroutines.internal.t_2 tryResumeSend() {
        // A null token means the continuation was not resumed, and callers get null rather than
        // the shared resume token.
        Object resumeToken = continuation.tryResume(Unit.INSTANCE, null);
        if (resumeToken == null) return null;
        return CoroutineSupport.RESUME_TOKEN;
    }
}
