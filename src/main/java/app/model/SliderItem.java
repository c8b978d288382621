/*
 * Holds one slider value string, set by the constructor or assigned later.
 */
package app.model;

public class SliderItem {

    public String value;

    /**
     * Leaves value null.
     */
    public SliderItem(){

    }

    /**
     * The name argument is discarded; only value is stored.
     */
    public SliderItem(String name, String value){
        this.value = value;
    }

}
