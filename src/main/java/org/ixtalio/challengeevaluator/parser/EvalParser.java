package org.ixtalio.challengeevaluator.parser;

import au.com.bytecode.opencsv.CSVReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Arrays;
import java.util.List;

import org.ixtalio.challengeevaluator.answerSets.ParticipantAnswerSet;

public class EvalParser {

	private static List<String> YES_ANSWERS = Arrays.asList("1", "yes", "true");
	private static List<String> NO_ANSWERS = Arrays.asList("0", "no", "false");

	/**
	 * if true, parses an LTL type file, otherwise reachability type.
	 */
	private final boolean ltl;

	public EvalParser(boolean ltl) {
		this.ltl = ltl;
	}

	/**
	 * Builds the map key for a question ID. For LTL, the ID must be an integer from 0 to 99 and is
	 * kept as given. For reachability, an integer n becomes "error_n", and "error_" followed by up
	 * to two digits is normalized the same way.
	 */
	private String parseIDString(String idString) {
		if (ltl) {
			try {
				int id = Integer.parseInt(idString);
				if (id < 0 || id > 99) {
					throw new IllegalArgumentException(
							idString + " incompatible with LTL answer format. " + "Number 0 to 99 or formula expected.");
				} else {
					return idString;
				}
			} catch (NumberFormatException e) {
				// A non-numeric LTL ID surfaces as IllegalStateException, not
				// IllegalArgumentException.
				throw new IllegalStateException(e.getMessage());
			}
		} else {
			//a plain number is normalized to the error_i format, so that both notations
			//of the same question end up under the same key
			try {
				int id = Integer.parseInt(idString);
				if (id < 0 || id > 99) {
					throw new IllegalArgumentException(
							idString + " incompatible with reachability answer format. "
									+ "Number 0 to 99 or error_x, with x between 0 and 99 expected.");
				} else {
					return "error_" + id;
				}
			} catch (NumberFormatException e) {
				if (idString.matches("error_\\d{1,2}")) {
					return "error_" + Integer.parseInt(idString.substring(6));
				} else {
					throw new IllegalArgumentException(
							idString + " incompatible with reachability answer format. " + "Number 0 to 99 or error_x, with x between 0 and 99 expected.");
				}
			}
		}
	}

	/**
	 * if the parsed answer string is "unknown" it does not enter the answer set
	 * 
	 * @param answerString the answer as given in the csv file
	 * 
	 * @return the parsed answer, or null for "unknown"
	 */
	private Boolean parseAnswerString(String answerString) {
		// Case and surrounding spaces are ignored, so " YES " counts as yes and " Unknown" as
		// unknown.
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
		Reader reader = new BufferedReader(new FileReader(participantFile));
		try (CSVReader csvReader = new CSVReader(reader);) {
			String[] contents;
			String answerIdString;
			String answerString;
			Boolean answer;
			ParticipantAnswerSet answerSet = new ParticipantAnswerSet();
			while ((contents = csvReader.readNext()) != null) {
				// Two columns mean id,answer. With three, the first column is ignored and the next
				// two are id and answer.
				if (contents.length < 2 || contents.length > 3) {
					throw new IllegalStateException("Error: Contents line of csv file " + participantFile
							+ " contained line with " + contents.length + " entries (expected at least 2 and max 3): " + Arrays.asList(contents));
				} else {
					String origAnswer = null;
					if (contents.length == 2) {
						answerIdString = contents[0].trim();
						answerString = contents[1].trim();
						// The original line is rebuilt from the untrimmed fields joined with
						// commas, not the raw text.
						origAnswer = contents[0] + "," + contents[1];
					} else {
						answerIdString = contents[1].trim();
						answerString = contents[2].trim();
						origAnswer = contents[0] + "," + contents[1] + "," + contents[2];
					}
					answer = parseAnswerString(answerString);
					// An "unknown" answer skips parseIDString, so its ID is never validated.
					if (answer != null)
						answerSet.addAnswer(parseIDString(answerIdString), answer, origAnswer);
				}
			}
			return answerSet;
		}
	}

}
