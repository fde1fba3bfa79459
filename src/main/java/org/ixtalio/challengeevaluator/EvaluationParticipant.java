/*
 * Tallies one participant's correct and wrong answers, keeping the original text of each wrong
 * one, and throws IllegalStateException once the two counts together exceed the static limit of
 * 100.
 */
package org.ixtalio.challengeevaluator;

import java.util.LinkedList;
import java.util.List;

public class EvaluationParticipant {

	/**
	 * Shared by all instances; it is also read as the score ceiling when results are printed.
	 */
	private static int maxCorrectAnswers = 100;

	private int correctAnswers = 0;
	private int wrongAnswers = 0;

	private List<String> wrongAnswerStrings = new LinkedList<>();

	public void addCorrectAnswer() {
		correctAnswers++;
		maxAnswerCheck();
	}

	public void addWrongAnswers(String answerGiven) {
		wrongAnswers++;
		maxAnswerCheck();
		wrongAnswerStrings.add(answerGiven);
	}

	private void maxAnswerCheck() {
		// The check uses the sum of both counts, so 60 correct plus 41 wrong already fails.
		if (correctAnswers + wrongAnswers > maxCorrectAnswers)
			throw new IllegalStateException("more answers provided than estimated. " + (correctAnswers + wrongAnswers)
					+ " given, even if only " + maxCorrectAnswers + " answers were possible.");
	}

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
