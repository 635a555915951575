/*
 * Declares an empty package-private class with no fields or methods.
 */
package my.ixbetor.cloud;

class ConnectCsrGeneratorClosure {
}
