/*
 * Holds five public strings, filled by one of two constructors.
 */
package app.model;

public class FiveFieldModel {

    public String first;
    public String second;
    public String third;
    public String fourth;
    public String fifth;

    /**
     * The first five arguments map to the fields in order; the last two are ignored.
     */
    public FiveFieldModel(String first, String second, String third, String fourth, String fifth, String extra1,
                          String extra2){
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    /**
     * Here the fifth argument is dropped and the sixth is stored in fifth: arguments a through f
     * give fifth == "f".
     */
    public FiveFieldModel(String first, String second, String third, String fourth, String fifth, String sixth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = sixth;
    }
}
