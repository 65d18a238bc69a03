/*
 * Callback that receives an object together with an integer index.
 */
package ui.alert;

public interface IndexedCallback {
    void acceptAt(Object obj, int index);
}
