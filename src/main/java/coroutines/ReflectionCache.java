/*
 * Holds an immutable set of three optional reflected methods in CachedMethods, a static nullable
 * slot for the set in use, and a shared UNAVAILABLE set whose methods are all null.
 */
package coroutines;

import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReflectionCache {
    @Nullable
    public static CachedMethods cache;
    /**
     * Each handle here is null, so callers must check a Method before invoking it.
     */
    @NotNull
    public static final CachedMethods UNAVAILABLE = new CachedMethods(null, null, null);

    public static final class CachedMethods {
        @Nullable
        public final Method stackTraceMethod;
        @Nullable
        public final Method moduleNameMethod;
        @Nullable
        public final Method classNameMethod;

        public CachedMethods(@Nullable Method stackTraceMethod, @Nullable Method moduleNameMethod, @Nullable Method classNameMethod) {
            super();
            this.stackTraceMethod = stackTraceMethod;
            this.moduleNameMethod = moduleNameMethod;
            this.classNameMethod = classNameMethod;
        }
    }
}
