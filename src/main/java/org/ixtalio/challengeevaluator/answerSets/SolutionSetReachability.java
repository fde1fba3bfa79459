/*
 * Holds which labels error_0 to error_99 are reachable; every label starts as unreachable and
 * changes only through later updates.
 */
package org.ixtalio.challengeevaluator.answerSets;

import java.util.HashMap;
import java.util.Map;

public class SolutionSetReachability {

	public static int ANSWERS_PER_PROBLEM = 100;

	private Map<String, Boolean> answers;

	public SolutionSetReachability() {
		//initialize the structure with all possible error_i
		answers = new HashMap<>();
		for (int i = 0; i < ANSWERS_PER_PROBLEM; i++) {
			answers.put("error_" + i, false);
		}
	}

	public void updateReachability(String errorString, boolean reachable) {
		// A length under 9 allows at most two digits after "error_", so "error_42" is stored and
		// "error_100" is ignored.
		if (errorString.startsWith("error_") && errorString.length() < 9)
			answers.put(errorString, reachable);
	}

	public boolean getSolutionForNormalizedQuestion(String question) {
		return answers.get(question);
	}

}
