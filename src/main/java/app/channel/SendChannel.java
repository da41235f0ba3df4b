package app.channel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import coroutine.Continuation;
import lang.Unit;

/**
 * Sending side of a channel for elements of type E; trySend never returns null.
 */
public interface SendChannel<E> {
    @Nullable
    Object send(E element, @NotNull Continuation<? super Unit> continuation);

    boolean close(@Nullable Throwable cause);

    boolean isFull();

    void invokeOnClose(@NotNull CloseHandler handler);

    @NotNull
    Object trySend(E element);
}
