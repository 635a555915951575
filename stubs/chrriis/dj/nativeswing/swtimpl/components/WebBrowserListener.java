/*
 * Stand-in for the native browser library's navigation listener.
 */
package chrriis.dj.nativeswing.swtimpl.components;

public interface WebBrowserListener {

    void locationChanged(WebBrowserNavigationEvent e);
}
