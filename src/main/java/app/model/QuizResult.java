/*
 * Holds the kept part of a quiz result as plain strings, so callers must parse marks, duration and
 * the question counts themselves.
 */
package app.model;

public class QuizResult {

    public String resultId;
    public String message;
    public String resultStatus;
    public String marks;
    public String duration;
    public String totalQuestions;
    public String attemptedQuestions;

    /**
     * Keeps rid (as resultId and message), result_status (as resultStatus), total_time in seconds (as
     * duration), percentage_obtained (as marks), total_question and total_attempt; the rest are
     * discarded.
     */
    public QuizResult(String rid, String quid, String uid, String resultStatus, String startTime, String endTime, String individualTime, String totalTime, String scoreObtained, String percentageObtained, String scoreIndividual, String totalQuestion, String totalAttempt, String unattempt) {
        this.resultId = rid;
        this.message = rid;
        this.resultStatus = resultStatus;
        // marks is a percentage, not a score: a percentage_obtained of 75 means 75 percent.
        this.marks = percentageObtained;
        this.duration = totalTime;
        this.totalQuestions = totalQuestion;
        this.attemptedQuestions = totalAttempt;
    }
}
