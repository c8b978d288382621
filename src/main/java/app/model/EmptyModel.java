/*
 * Model whose constructor accepts five user strings and keeps none of them, so instances hold no
 * state.
 */
package app.model;

public class EmptyModel {

    public EmptyModel(String uid, String email, String firstName, String lastName, String mobileNo){
    }

}
