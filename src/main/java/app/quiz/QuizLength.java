/*
 * Lists the quiz lengths offered, each pairing its question count of 6, 9 or 18 with a resource
 * key string.
 */
package app.quiz;

public enum QuizLength {
    SMALL(6, "quiz_length_6"),
    MEDIUM(9, "quiz_length_9"),
    LARGE(18, "quiz_length_18");

    public final int questionCount;
    public final String resourceKey;

    QuizLength(final int pQuestionCount, final String pResourceKey) {
        questionCount = pQuestionCount;
        resourceKey = pResourceKey;
    }
}
