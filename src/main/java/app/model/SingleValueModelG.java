package app.model;

public class SingleValueModelG {

    public String value;

    /**
     * The name argument is discarded; only value is stored.
     */
    public SingleValueModelG(String name, String value){
        this.value = value;
    }

}
