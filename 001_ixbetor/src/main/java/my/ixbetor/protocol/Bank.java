/*
 * Empty holder that Root creates for each cell; the Root argument is not stored.
 */
package my.ixbetor.protocol;

public final class Bank {

	Bank(Root root) {}

}
