/*
 * Callback that receives a single object of any type.
 */
package ui.alert;

public interface ObjectCallback {
    void accept(Object o);
}
