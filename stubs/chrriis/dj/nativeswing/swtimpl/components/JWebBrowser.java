/*
 * Stand-in for the native browser library's embedded web browser. There is no web engine: a page
 * is shown as Swing renders HTML, scripts are kept (not run), and the registered script functions
 * can be called by name. Navigation tells the listeners of the new location.
 */
package chrriis.dj.nativeswing.swtimpl.components;

import chrriis.dj.nativeswing.NSOption;

import java.awt.BorderLayout;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class JWebBrowser extends JPanel {

    private final JEditorPane view = new JEditorPane();
    private final List<WebBrowserListener> listeners = new ArrayList<>();
    private final Map<String, WebBrowserFunction> functions = new LinkedHashMap<>();
    private final List<String> scripts = new ArrayList<>();
    private String location;

    public JWebBrowser(NSOption... options) {
        super(new BorderLayout());
        view.setEditable(false);
        view.setContentType("text/html");
        add(new JScrollPane(view), BorderLayout.CENTER);
    }

    public void setBarsVisible(boolean visible) {
    }

    public void setJavascriptEnabled(boolean enabled) {
    }

    public void addWebBrowserListener(WebBrowserListener listener) {
        listeners.add(listener);
    }

    public void registerFunction(WebBrowserFunction function) {
        functions.put(function.getName(), function);
    }

    /** Calls a registered function as a page script would. */
    public Object callFunction(String name, Object... args) {
        WebBrowserFunction function = functions.get(name);
        return function == null ? null : function.invoke(this, args);
    }

    public boolean navigate(String url) {
        location = url;
        try {
            view.setPage(new URL(url));
        } catch (IOException e) {
            view.setText("<html><body>" + url + "</body></html>");
        }
        WebBrowserNavigationEvent event = new WebBrowserNavigationEvent(this, url);
        for (WebBrowserListener listener : new ArrayList<>(listeners)) {
            listener.locationChanged(event);
        }
        return true;
    }

    public String getResourceLocation() {
        return location;
    }

    public void executeJavascript(String script) {
        scripts.add(script);
    }

    public List<String> getExecutedScripts() {
        return scripts;
    }

    public boolean isNativePeerDisposed() {
        return false;
    }
}
