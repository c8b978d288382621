package app.model;

public class EmptyModel {

    /**
     * Every argument is discarded; the object holds no state.
     */
    public EmptyModel(String name, String value, String valued, String valuedd, String values){
    }

}
