/*
 * Holds the expected truth value of each LTL formula of a problem, numbered from 0 in the order
 * added, and maps formula text back to its number.
 */
package org.ixtalio.solutionevaluator.answerSets;

import java.util.LinkedHashMap;
import java.util.Map;

public class SolutionSetLTL {

    public static int ANSWERS_PER_PROBLEM =100;



    // attributes
    private Map<Integer, Boolean> answers;
    private Map<String, Integer> formulaToID;
    private int counter = 0;

    // constructor

    public SolutionSetLTL() {
        answers = new LinkedHashMap<>();
        formulaToID = new LinkedHashMap<>();
    }


    // methods

    public void addFormula(int number, boolean satisfied, String formula) {
        if (counter == ANSWERS_PER_PROBLEM) {
            throw new IllegalStateException("too many LTL answers for problem");
        }
        // Numbers must arrive as 0, 1, 2 and so on with no gaps, so the IDs always equal the
        // insertion index.
        if (number != counter) {
            throw new IllegalStateException("number and counter mismatch");
        }
        answers.put(number, satisfied);
        // Repeated formula text points to the latest number.
        formulaToID.put(formula, number);
        counter++;
    }

    public int getIDforFormula(String formula) {
        Integer number = formulaToID.get(formula);
        if (number == null) {
            throw new IllegalArgumentException("Formula " + formula + " unknown for current problem, please double " +
                    "check your solution");
        }
        return number;
    }

    public boolean getSolutionForNormalizedQuestion(String normalizedQuestion) {
        // The key is parsed as an integer, so "07" finds entry 7; a non-numeric key throws
        // NumberFormatException.
        return answers.get(Integer.valueOf(normalizedQuestion));
    }
}
