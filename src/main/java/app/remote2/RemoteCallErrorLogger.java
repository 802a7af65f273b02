package app.remote2;

public final class RemoteCallErrorLogger extends h9.a_2 implements B9.E_2 {
    public RemoteCallErrorLogger(h9.k_2 key) {
        super(key);
    }

    @Override
    public final void handleException(h9.l_2 context, Throwable th) {
        th.printStackTrace();
    }
}
