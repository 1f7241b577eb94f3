// The tests' and the launcher's handle on the replacement servers: starts them once per JVM and seeds
// and reads them, always in the copy of LocalServers that the system class loader holds.
package stubs;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

public final class Servers {
    private Servers() {
    }

    private static Object call(String name, Class<?>[] types, Object... args) {
        try {
            Class<?> servers = Class.forName("stubs.LocalServers", true, ClassLoader.getSystemClassLoader());
            Method method = servers.getMethod(name, types);
            return method.invoke(null, args);
        } catch (java.lang.reflect.InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the servers if this JVM has not yet, and gives every service its seed data again. */
    public static void start() {
        call("start", new Class<?>[0]);
        call("reset", new Class<?>[0]);
    }

    public static void seed(String host, String collection, String json) {
        call("seed", new Class<?>[]{String.class, String.class, String.class}, host, collection, json);
    }

    public static String items(String host, String collection) {
        return (String) call("items", new Class<?>[]{String.class, String.class}, host, collection);
    }

    /** Payment stand-ins decline unless a test approves payments here; start() declines them again. */
    public static void approvePayments(boolean approve) {
        call("approvePayments", new Class<?>[]{boolean.class}, approve);
    }

    @SuppressWarnings("unchecked")
    public static List<Map<String, String>> received(String host) {
        return (List<Map<String, String>>) call("received", new Class<?>[]{String.class}, host);
    }
}
