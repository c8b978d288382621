/*
 * Holds three public strings.
 */
package app.model;

public class ThreeFieldModel {

    public String first;
    public String second;
    public String third;

    public ThreeFieldModel(String first, String second, String third){
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The fourth argument is accepted but not stored, so both constructors produce the same state.
     */
    public ThreeFieldModel(String first, String second, String third, String extra){
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
