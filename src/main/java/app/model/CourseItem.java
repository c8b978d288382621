/*
 * Plain holder for a course group's fields; every value, price and validDays included, is kept as
 * the String passed in, with no parsing or checks.
 */
package app.model;

public class CourseItem {

    public String groupId;
    public String groupName;
    public String posterUrl;
    public String price;
    public String validDays;
    public String description;
    public String classId;
    public String subjectId;

    public CourseItem(String groupId, String groupName, String posterUrl, String price, String validDays, String description, String classId, String subjectId) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.posterUrl = posterUrl;
        this.price = price;
        this.validDays = validDays;
        this.description = description;
        this.classId = classId;
        this.subjectId = subjectId;
    }
}
