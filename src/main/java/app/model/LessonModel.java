package app.model;

public class LessonModel {

    public String first;
    public String second;
    public String third;
    public String fourth;

    public LessonModel() {
    }

    /**
     * Of the seventeen arguments, only name, short_description, explaination_url and duration are
     * kept, in that order.
     */
    public LessonModel(String id, String cid, String test_id, String name, String short_description, String poster_url, String explaination_url, String langauge_type, String cms_url, String url, String format, String size, String duration, String btnText, String status, String dateAdded, String dateModified) {
        this.first = name;
        this.second = short_description;
        this.third = explaination_url;
        this.fourth = duration;
    }
}
