/*
 * Four public strings, filled by either constructor.
 */
package app.model;

public class PairModel {

    public String first;
    public String second;
    public String third;
    public String fourth;

    /**
     * Stores first into third and second into second, leaving the first and fourth fields null.
     */
    public PairModel(String first, String second){
        this.second = second;
        this.third = first;
    }

    public PairModel(String first, String second, String third, String fourth){
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }


}
