package android.support.v4.b;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the support library's local broadcast manager: one per process, holding its receivers. */
public class i {
    private static i instance;
    private final Map<BroadcastReceiver, IntentFilter> receivers = new HashMap<>();

    /** The instance. */
    public static synchronized i a(Context context) {
        if (instance == null) {
            instance = new i();
        }
        return instance;
    }

    /** Registers a receiver. */
    public synchronized void a(BroadcastReceiver receiver, IntentFilter filter) {
        receivers.put(receiver, filter);
    }

    /** Unregisters a receiver; one it does not hold is ignored. */
    public synchronized void a(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }
}
