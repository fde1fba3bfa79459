/*
 * Tallies one participant's correct and wrong answers and keeps the original text of each wrong
 * answer, refusing to count more answers in total than the static limit allows.
 */
package org.ixtalio.solutionevaluator;

import java.util.LinkedList;
import java.util.List;

public class EvaluationParticipant {


    /**
     * Upper bound on correct plus wrong answers; it is also reported as the maximum score.
     */
    private static int maxCorrectAnswers = 100;

    // attributes

    private int correctAnswers = 0;
    private int wrongAnswers = 0;
    private List<String> wrongAnswerStrings = new LinkedList<>();


    public void addCorrectAnswer() {
        correctAnswers++;
        maxAnswerCheck();
    }

    /**
     * The count is raised before the limit check, so an answer beyond the limit throws and its
     * text is not recorded.
     */
    public void addWrongAnswers(String answerGiven) {
        wrongAnswers++;
        maxAnswerCheck();
        wrongAnswerStrings.add(answerGiven);
    }

    private void maxAnswerCheck() {
        if (correctAnswers + wrongAnswers > maxCorrectAnswers) {
            throw new IllegalStateException("more answers provided than estimated. " + (correctAnswers+wrongAnswers) +
                    " given, even if only " +  maxCorrectAnswers + " answers were possible.");
        }
    }

    // getter

    public int getCorrectAnswers() {
        return correctAnswers;
    }

    public int getWrongAnswers() {
        return wrongAnswers;
    }

    public List<String> getWrongAnswerStrings() {
        return wrongAnswerStrings;
    }

    public static int getMaxCorrectAnswers() {
        return maxCorrectAnswers;
    }
}
