/*
 * Holds a name and a payload captured at construction; a callback can be attached later.
 */
package app.common;

import com.solvarix.corekit.models.module.ICallback;

public class PendingCallback {
    /**
     * Stays null until setCallback is called.
     */
    private ICallback callback;
    private String name;
    private Object payload;

    public PendingCallback(String name, Object payload) {
        this.name = name;
        this.payload = payload;
    }

    public Object getPayload() {
        return this.payload;
    }

    public ICallback getCallback() {
        return this.callback;
    }

    public void setCallback(ICallback callback) {
        this.callback = callback;
    }
}
