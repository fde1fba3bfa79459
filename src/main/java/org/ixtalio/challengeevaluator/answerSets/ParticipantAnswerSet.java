package org.ixtalio.challengeevaluator.answerSets;

import java.util.LinkedHashMap;
import java.util.Map;

public class ParticipantAnswerSet {

	//answers are stored under a normalized question ID.
	//for reachability-type questions, a plain number n is normalized to error_n.
	//for ltl-type questions the ID/question number is not altered, only its answer,
	//it either becomes a boolean true or false, depending on the string value that represents
	//the answer.
	private final Map<String, Boolean> normalizedAnswer;

	/**
	 * Uses the same normalized key as normalizedAnswer and holds the csv line as written, so
	 * mistakes are shown in the participant's own notation.
	 */
	private final Map<String, String> origAnswer;

	public ParticipantAnswerSet() {
		normalizedAnswer = new LinkedHashMap<>();
		origAnswer = new LinkedHashMap<>();
	}

	/**
	 * A repeated key replaces both the answer and the original line, so the last line for a
	 * question wins. The key keeps its first position in iteration order.
	 */
	public void addAnswer(String key, boolean value, String origLine) {
		this.normalizedAnswer.put(key, value);
		this.origAnswer.put(key, origLine);
	}

	public Map<String, Boolean> getNormalizedAnswers() {
		return normalizedAnswer;
	}

	/**
	 * retrieves the original answer (like <code>"error_8, no"</code>) for the provided
	 * <code>normalized</code> answer, like <code>"error_8"</code>.
	 * 
	 * @param normalized normalized question ID
	 * 
	 * @return original answer
	 */
	public String getOrigAnswerFromNormalizedID(String normalized) {
		return this.origAnswer.get(normalized);
	}

}
