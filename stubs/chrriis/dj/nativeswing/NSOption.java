/*
 * Stand-in for the native browser library's option type: a plain class with no options, so that
 * the program builds and runs without the native web-browser engine.
 */
package chrriis.dj.nativeswing;

public class NSOption {
}
