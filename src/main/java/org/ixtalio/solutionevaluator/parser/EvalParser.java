/*
 * Reads a participant's CSV answers into a ParticipantAnswerSet, normalizing each question ID to
 * the key form used by the matching solution set. In LTL mode an ID is a number from 0 to 99 or a
 * formula looked up in the LTL solution set; in reachability mode it becomes an error_ label. Rows
 * answered "unknown" are dropped, so they count as neither right nor wrong.
 */
package org.ixtalio.solutionevaluator.parser;

import au.com.bytecode.opencsv.CSVReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;
import java.util.List;

import org.ixtalio.solutionevaluator.answerSets.ParticipantAnswerSet;
import org.ixtalio.solutionevaluator.answerSets.SolutionSetLTL;

public class EvalParser {

    private static List<String> YES_ANSWERS = Arrays.asList("1", "yes", "true");
    private static List<String> NO_ANSWERS = Arrays.asList("0", "no", "false");

    /**
     * Set once per parser; it decides how every ID string is normalized.
     */
    private final boolean ltl;
    private final SolutionSetLTL ltlSol;

    public EvalParser(boolean ltl, SolutionSetLTL ltlSol) {
        this.ltl = ltl;
        this.ltlSol = ltlSol;
    }

    private String parseIDString(String idString) {

        if (ltl) {
            try {
                // Range errors thrown here are not NumberFormatException, so the catch below lets
                // them through.
                int id = Integer.parseInt(idString);
                if (id < 0 || id > 99) {
                    throw new IllegalArgumentException(idString + " incompatible with LTL answer format. Number 0" +
                            " to 99 or formula expected.");
                }
                // The string is returned unchanged, e.g. "07" stays "07"; the solution set parses
                // it back to 7.
                return idString;
            } catch (NumberFormatException e) {
                // number could be a formula...
                int id = ltlSol.getIDforFormula(idString);
                return Integer.toString(id);
            }
        } else {
            try {
                int id = Integer.parseInt(idString);
                if (id < 0 || id > 99) {
                    throw new IllegalArgumentException(idString + " incompatible with reachability answer " +
                            "format. Number 0 to 99 or error_x, with x between 0 and 99 expected.");
                }
                // A bare number becomes a label, so "5" gives "error_5".
                return "error_" + id;
            } catch (NumberFormatException e) {
                // Already-prefixed IDs are accepted with one or two digits after "error_".
                if (idString.matches("error_\\d{1,2}")) {
                    // Parsing the digits drops a leading zero, so "error_05" gives "error_5", the
                    // form the solution set stores.
                    return "error_" + Integer.parseInt(idString.substring(6));
                } else {
                    throw new IllegalArgumentException(idString + " incompatible with reachability answer " +
                            "format. Number 0 to 99 or error_x, with x between 0 and 99 expected.");
                }

            }
        }

    }

    private Boolean parseAnswerString(String answerString) {
        // Matching is case-insensitive and ignores surrounding spaces, so " Yes " counts as true.
        answerString = answerString.trim().toLowerCase();
        if ("unknown".equals(answerString)) {
            return null;
        } else if (YES_ANSWERS.contains(answerString)) {
            return true;
        } else if (NO_ANSWERS.contains(answerString)) {
            return false;
        } else {
            throw new IllegalArgumentException("Unparseable 'no' answer: '" + answerString + "'");
        }
    }

    public ParticipantAnswerSet parse(File participantFile) throws IOException {
        try (Reader reader = new BufferedReader(new FileReader(participantFile));
             CSVReader csvReader = new CSVReader(reader)) {
            ParticipantAnswerSet answerSet = new ParticipantAnswerSet();
            String[] contents = null;
            while ((contents = csvReader.readNext()) != null) {

                // Rows with one field or more than three fields stop the whole parse.
                if (contents.length < 2 || contents.length > 3) {
                    throw new IllegalStateException("Error: Contents line of csv file " + participantFile +
                            " contained line with " + contents.length + " entries (expected at least 2 and max 3): " +
                            Arrays.asList(contents));
                }

                String answerIdString;
                String answerString;
                String origAnswer = null;

                if (contents.length == 2) {
                    answerIdString = contents[0].trim();
                    answerString = contents[1].trim();
                    // The raw text is rebuilt from the untrimmed fields joined with commas.
                    origAnswer = contents[0] + "," + contents[1];

                } else {
                    // In a three-field row the first field is kept only in the raw text; the ID
                    // and answer come from the last two.
                    answerIdString = contents[1].trim();
                    answerString = contents[2].trim();
                    origAnswer = contents[0] + "," + contents[1] + "," + contents[2];
                }

                Boolean answer = parseAnswerString(answerString);
                if (answer != null) {
                    answerSet.addAnswer(parseIDString(answerIdString), answer, origAnswer);
                }
            }
            return answerSet;
        }
    }
}
