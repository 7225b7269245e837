/*
 * Callback taking a boolean status and two integers per update.
 */
package ads4;

public interface UpdateListener {
    void onUpdate(boolean status, int value, int value1);
}
