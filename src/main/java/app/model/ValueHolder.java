/*
 * Mutable wrapper around a single public string given at construction.
 */
package app.model;

public class ValueHolder {

    public String value;

    public ValueHolder(String value) {
        this.value = value;
    }
}
