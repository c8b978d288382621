/*
 * Holds a single value string, the only data this type keeps.
 */
package app.model;

public class PdfBannerItem {

    public String value;

    /**
     * The name argument is discarded; only value is stored.
     */
    public PdfBannerItem(String name, String value){
        this.value = value;
    }

}
