/*
 * Stand-in for the native browser library's navigation event: the browser and its new location.
 */
package chrriis.dj.nativeswing.swtimpl.components;

import java.util.EventObject;

public class WebBrowserNavigationEvent extends EventObject {

    private final String newResourceLocation;

    public WebBrowserNavigationEvent(JWebBrowser browser, String newResourceLocation) {
        super(browser);
        this.newResourceLocation = newResourceLocation;
    }

    public String getNewResourceLocation() {
        return newResourceLocation;
    }
}
