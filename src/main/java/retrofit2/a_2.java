package retrofit2;

public final class a_2 implements Runnable {
  public final int d;
  public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 e;
  public final Callback f;
  public final Object g;

  /**
   * The payload must be a Response when kind is 0 and a Throwable for any other kind, or the cast
   * in run throws ClassCastException.
   */
  public a_2(DefaultCallAdapterFactory$ExecutorCallbackCall$1 wrapper, Callback callback, Object payload, int kind) {
    this.d = kind;
    this.e = wrapper;
    this.f = callback;
    this.g = payload;
  }

  @Override
  public final void run() {
    // kind 0 delivers a response, any other kind a failure
    switch (d) {
      case 0:
        DefaultCallAdapterFactory$ExecutorCallbackCall$1.b(e, f, (Response) g);
        break;
      default:
        DefaultCallAdapterFactory$ExecutorCallbackCall$1.a(e, f, (Throwable) g);
        break;
    }
  }
}
