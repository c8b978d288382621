/*
 * Holds one banner value string; no other data is kept.
 */
package app.model;

public class SingleBannerItem {

    public String value;

    /**
     * The name argument is discarded; only value is stored.
     */
    public SingleBannerItem(String name, String value){
        this.value = value;
    }

}
