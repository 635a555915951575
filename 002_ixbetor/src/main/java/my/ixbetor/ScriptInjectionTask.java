/*
 * A Runnable that writes a comma-separated list of values into the input fields of the panel's
 * browser page by running a generated JavaScript snippet. It does nothing once the browser's
 * native peer has been disposed.
 */
package my.ixbetor;

final class ScriptInjectionTask implements Runnable{
	private String values;
	private HtmlFormPanel parent;

    ScriptInjectionTask(HtmlFormPanel hfp, String s) {
    	this.parent = hfp;
    	this.values = s;
    }

    @Override
    public final void run(){
        // Checking the peer first avoids running script on a browser that has already been torn
        // down.
        if(!parent.browser.isNativePeerDisposed()){
        	// Escape the values so they stay inside the JavaScript string literal
        	String escaped = values == null ? null : values.replace("\\", "\\\\").replace("'", "\\'")
        			.replace("\r", "\\r").replace("\n", "\\n");
        	// Backslashes are escaped before quotes and line breaks, so the backslashes added for
        	// those are not doubled; for example, a'b is sent as a\'b. A null value is
        	// concatenated as the text null. The script fills the inputs only when their count
        	// equals the number of comma-separated parts; otherwise no field changes.
        	parent.browser.executeJavascript("var str = '"+escaped+"';" + HtmlFormPanel.newLine
		    		+ "var tempHoldingArray = str.split(',');" + HtmlFormPanel.newLine
		    		+ "var originalVals = document.getElementsByTagName('input');" + HtmlFormPanel.newLine
		    		+ "if(originalVals.length == tempHoldingArray.length){" + HtmlFormPanel.newLine
		    		+ "for (i = 0; i < originalVals.length; i++){" + HtmlFormPanel.newLine
		    		+ "originalVals[i].value = tempHoldingArray[i];" + HtmlFormPanel.newLine
		    		+ "}}");
        }
    }
}
