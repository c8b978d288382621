/*
 * Plain holder for a course package with the same eight fields as Course but no template
 * constructor; all values are strings stored unchecked.
 */
package app.model;

public class CoursePackage {

    public String courseId;
    public String posterUrl;
    public String name;
    public String price;
    public String validDays;
    public String description;
    public String classId;
    public String subjectId;

    public CoursePackage(String courseId, String posterUrl, String name, String price, String validDays, String description, String classId, String subjectId) {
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
