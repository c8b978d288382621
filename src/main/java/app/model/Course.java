/*
 * Holds a course card's data, built either from all eight string fields or as a template with only
 * a name and a drawable.
 */
package app.model;

public class Course {

    public String courseId;
    public String posterUrl;
    public String name;
    public String price;
    public String validDays;
    public String description;
    public String classId;
    public String subjectId;

    /**
     * A template card: the drawable becomes the poster, as a resource URI.
     */
    public Course(String name, int image) {
        this.name = name;
        // A resource id such as 2131230850 is appended as it is, giving a URI that resolves back
        // to that drawable; every other field stays null.
        this.posterUrl = "android.resource://com.belvilia.plus/" + image;
    }

    public Course(String courseId, String posterUrl, String name, String price, String validDays, String description, String classId, String subjectId) {
        this.courseId = courseId;
        this.posterUrl = posterUrl;
        this.name = name;
        this.price = price;
        this.validDays = validDays;
        this.description = description;
        this.classId = classId;
        this.subjectId = subjectId;
    }
}
