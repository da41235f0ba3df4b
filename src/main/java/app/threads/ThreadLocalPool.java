package app.threads;

public final class ThreadLocalPool {

    public static final int DEFAULT_INDEX = 0;


    static {
        // the thread locals are created but not kept
        ThreadLocal[] threadsLocals = new ThreadLocal[4];
        // None of these ThreadLocals is kept after class initialization.
        for (int i = 0; i < 4; ++i)
            threadsLocals[i] = new ThreadLocal<>();
    }
}
