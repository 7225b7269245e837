/*
 * Immutable wrapper around a single string value fixed at construction.
 */
package billing;

public class TokenHolder {
  public final String value;
  public TokenHolder(String value) {
    this.value = value;
  }
}
