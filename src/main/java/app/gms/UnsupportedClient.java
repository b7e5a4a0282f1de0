package app.gms;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.f_2;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Every overridden method throws UnsupportedOperationException, so a call that reaches this client
 * fails at once instead of acting on a client with no connection.
 */
public class UnsupportedClient extends f_2
{
    private final String message;

    // The argument is ignored; every call fails with the same message
    public UnsupportedClient(String className)
    {
        this.message = "Method is not supported by connectionless client. APIs supporting " +
                "connectionless client must not call this method.";
    }

    @Override
    public final void p(f_2.c_2 listener)
    {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final void q(f_2.c_2 listener)
    {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final void e()
    {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final void d()
    {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final boolean m()
    {
        // Even this query throws rather than returning false, so a wrong call is never mistaken
        // for a disconnected state.
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final void f(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr)
    {
        throw new UnsupportedOperationException(this.message);
    }

    @Override
    public final boolean l(a_2<?> api)
    {
        throw new UnsupportedOperationException(this.message);
    }
}
