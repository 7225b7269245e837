/*
 * Contract for reading the current State and applying a StateUpdate to it.
 */
package ads4;

public interface StateHolder {
    State getState();
    void setState(StateUpdate state);
}
