/*
 * Stand-in for the native browser library's interface to its native engine. There is no native
 * engine here: open() and runEventPump() simply return.
 */
package chrriis.dj.nativeswing.swtimpl;

public final class NativeInterface {

    private NativeInterface() {
    }

    public static void open() {
    }

    public static void runEventPump() {
    }
}
