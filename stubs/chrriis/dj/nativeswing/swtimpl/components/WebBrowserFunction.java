/*
 * Stand-in for the native browser library's script function: a named Java function that a page's
 * script calls. Here a test or the program calls it through JWebBrowser.callFunction.
 */
package chrriis.dj.nativeswing.swtimpl.components;

public abstract class WebBrowserFunction {

    private final String name;

    public WebBrowserFunction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public abstract Object invoke(JWebBrowser browser, Object... args);
}
