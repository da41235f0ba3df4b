package app.channel;

import kotlinx.coroutines.internal.z_2;

import org.jetbrains.annotations.NotNull;

import async.CancellableContinuationImpl;
import async.CoroutineSupport;
import coroutine.CoroutineContext;
import function.Transform1;
import lang.Unit;

public final class UndeliveredSendElement<E> extends SendElement<E> {
    @NotNull
    public final Transform1<E, Unit> onUndeliveredElement;

    @Override
    public final boolean tryResumeSendWithUndelivered() {
        // The undelivered handler runs only after the base call reports success, once for each
        // success.
        if (super.tryResumeSendWithUndelivered()) {
            callUndeliveredElement();
            return true;
        }
        return false;
    }

    @Override
    public final void callUndeliveredElement() {
        CoroutineContext context = continuation.getContext();
        // A failure from the handler is not thrown here. A returned exception goes to the
        // context's exception handling instead.
        z_2 exception = kotlinx.coroutines.internal.b_2.a(onUndeliveredElement, element, null);
        if (exception != null) {
            CoroutineSupport.handleException(context, exception);
        }
    }

    public UndeliveredSendElement(Object element, @NotNull CancellableContinuationImpl continuation, @NotNull Transform1 onUndeliveredElement) {
        super(element, continuation);
        this.onUndeliveredElement = onUndeliveredElement;
    }
}
