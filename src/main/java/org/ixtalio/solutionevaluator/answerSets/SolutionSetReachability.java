/*
 * Records which of the error labels error_0 to error_99 are reachable; each starts as unreachable
 * until the parser marks it.
 */
package org.ixtalio.solutionevaluator.answerSets;

import java.util.HashMap;
import java.util.Map;

public class SolutionSetReachability {

    public static int ANSWERS_PER_PROBLEM = 100;

    // attributes

    private Map<String, Boolean> answers = new HashMap<>();

    // constructor

    public SolutionSetReachability() {
        for (int i = 0; i < ANSWERS_PER_PROBLEM; i++) {
            answers.put("error_" + i, false);
        }
    }


    // methods

    public void updateReachability(String errorString, boolean reachable) {

        // "error_" is six characters, so the length test admits at most two further characters,
        // e.g. "error_42" but not "error_100".
        if (errorString.startsWith("error_") && errorString.length() < 9) {
            answers.put(errorString, reachable);
        }
    }

    public boolean getSolutionForNormalizedQuestion(String question) {
        return answers.get(question);
    }
}
