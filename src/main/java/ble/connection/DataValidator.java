/*
 * Judges received bytes as expected and tells whether reception ends.
 */
package ble.connection;

public abstract class DataValidator {
    public abstract boolean isExpectedValue(byte[] rawData);
    public abstract boolean isTerminal();
}
