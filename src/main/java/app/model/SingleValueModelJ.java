package app.model;

public class SingleValueModelJ {

    public String value;

    public SingleValueModelJ(){

    }

    /**
     * The name argument is discarded; only value is stored.
     */
    public SingleValueModelJ(String name, String value){
        this.value = value;
    }

}
