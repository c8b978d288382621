/*
 * Four-string holder. The seventeen-argument constructor fills it from a result-style record; the
 * no-argument constructor leaves it with every field null.
 */
package app.model;

public class LessonModel {

    public String first;
    public String second;
    public String third;
    public String fourth;

    /**
     * Leaves all four fields null, for callers that assign them one by one.
     */
    public LessonModel() {
    }

    /**
     * Of the seventeen arguments, only result_status, start_time, categories and percentage_obtained
     * are kept, in that order.
     */
    public LessonModel(String rid, String quid, String uid, String result_status, String start_time, String end_time, String categories, String category_range, String r_qids, String individual_time, String total_time, String score_obtained, String percentage_obtained, String attempted_ip, String score_individual, String photo, String manual_valuation) {
        this.first = result_status;
        this.second = start_time;
        this.third = categories;
        this.fourth = percentage_obtained;
    }
}
