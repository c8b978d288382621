package app.model;

public class SingleValueModelI {

    public String value;

    /**
     * The name argument is discarded; only value is stored.
     */
    public SingleValueModelI(String name, String value){
        this.value = value;
    }

}
