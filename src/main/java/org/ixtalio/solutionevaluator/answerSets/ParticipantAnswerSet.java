/*
 * Stores a participant's answers keyed by normalized question ID, keeping alongside each the raw
 * line it came from.
 */
package org.ixtalio.solutionevaluator.answerSets;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Dumb container for a list of questions and their boolean answer.
 */
public class ParticipantAnswerSet {

    private final Map<String, Boolean> normalizedAnswer = new LinkedHashMap<>();
    private final Map<String, String> origAnswer = new LinkedHashMap<>();

    // methods

    public void addAnswer(String key, boolean value, String origLine) {
        // A repeated key overwrites both entries but keeps its first insertion position in these
        // linked maps.
        normalizedAnswer.put(key, value);
        origAnswer.put(key, origLine);
    }


    // getter

    public Map<String, Boolean> getNormalizedAnswers() {
        return normalizedAnswer;
    }

    public String getOrigAnswerFromNormalizedID(String normalized) {
        return origAnswer.get(normalized);
    }
}
