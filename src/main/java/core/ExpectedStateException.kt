/*
 * Unchecked exception whose message is the given identity string.
 */
package core

public class ExpectedStateException(identity: String) : RuntimeException(identity)
