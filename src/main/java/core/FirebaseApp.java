package core;

import java.util.HashMap;
import java.util.Map;

/**
 * A named app instance; users and sessions refer to their app by this name.
 */
public class FirebaseApp {

    private static final Map<String, FirebaseApp> apps = new HashMap<>();

    private final String name;

    private FirebaseApp(String name) {
        this.name = name;
    }

    /**
     * The app of that name, created on first use, so a name read back from a parcel finds the
     * same instance.
     */
    public static FirebaseApp getInstance(String name) {
        synchronized (apps) {
            FirebaseApp app = apps.get(name);
            if (app == null) {
                app = new FirebaseApp(name);
                apps.put(name, app);
            }
            return app;
        }
    }

    public String getName() {
        return name;
    }
}
