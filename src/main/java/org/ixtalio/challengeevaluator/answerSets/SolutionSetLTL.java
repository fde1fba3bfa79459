package org.ixtalio.challengeevaluator.answerSets;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the expected LTL verdicts keyed by formula number, and requires formulas to arrive
 * numbered 0, 1, 2 and so on, at most 100 of them.
 */
public class SolutionSetLTL {

	public static int ANSWERS_PER_PROBLEM = 100;

	private Map<Integer, Boolean> answers;
	private int counter = 0;

	public SolutionSetLTL() {
		answers = new LinkedHashMap<>();
	}

	public void addFormula(int number, boolean satisfied, String formula) {
		if (counter == ANSWERS_PER_PROBLEM)
			throw new IllegalStateException("too many LTL answers for problem");
		if (number != counter)
			throw new IllegalStateException("number and counter mismatch");
		answers.put(number, satisfied);
		counter++;
	}

	/**
	 * The normalized question is the plain number string, e.g. "7", parsed back to the integer
	 * key.
	 */
	public boolean getSolutionForNormalizedQuestion(String normalizedQuestion) {
		return answers.get(Integer.valueOf(normalizedQuestion));
	}

}
