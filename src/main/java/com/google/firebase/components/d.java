package com.google.firebase.components;

import com.google.firebase.events.Event;
import com.google.firebase.inject.Provider;

import java.util.Map;

/**
 * Runnable whose action is picked by the integer tag given at construction; the two objects are
 * cast to the types that tag expects.
 */
public final class d implements Runnable {
    public final Object f;
    public final Object e;
    public final int d;

    public d(Object obj, Object obj2, int i) {
        this.d = i;
        this.f = obj;
        this.e = obj2;
    }

    @Override
    public final void run() {
        int i = this.d;
        Object obj = this.e;
        Object obj2 = this.f;
        switch (i) {
            case 0:
                ComponentRuntime.d((OptionalProvider) obj2, (Provider) obj);
                return;
            case 1:
                ComponentRuntime.c((LazySet) obj2, (Provider) obj);
                return;
            // Any tag other than 0 or 1 takes this branch, so an unknown tag is treated as an
            // event delivery.
            default:
                EventBus.a((Map.Entry) obj2, (Event) obj);
                return;
        }
    }
}
