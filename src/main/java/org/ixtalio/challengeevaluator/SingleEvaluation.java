/*
 * Command-line entry point that scores a participant's CSV answers against a solution file. Both
 * solution parsers read the file, and the one that recognizes its header decides the mode: a
 * non-null reachability set means reachability, otherwise LTL. The answer parser is built in that
 * same mode so its normalized question IDs match the solution keys. Every answer is then compared
 * and tallied in an EvaluationParticipant. The tally is printed as a score with an exponential
 * penalty for mistakes, followed by the text of each wrong answer.
 */
package org.ixtalio.challengeevaluator;

import com.google.common.base.Splitter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.ixtalio.challengeevaluator.answerSets.ParticipantAnswerSet;
import org.ixtalio.challengeevaluator.answerSets.SolutionSetLTL;
import org.ixtalio.challengeevaluator.answerSets.SolutionSetReachability;
import org.ixtalio.challengeevaluator.parser.EvalParser;
import org.ixtalio.challengeevaluator.parser.LTLParser;
import org.ixtalio.challengeevaluator.parser.ReachabilityParser;

public class SingleEvaluation {

	public static void evaluate(File csvFile, File solutionFile) throws IOException, FileNotFoundException {
		//parse solutions
		SolutionSetReachability reachabilitySol = ReachabilityParser.parse(solutionFile);
		SolutionSetLTL ltlSol = LTLParser.parse(solutionFile);

		boolean ltl = true;
		if (reachabilitySol != null)
			ltl = false;

		//parse answers
		EvalParser parser = new EvalParser(ltl);
		ParticipantAnswerSet participantAnswerSet = parser.parse(csvFile);

		//evaluate
		EvaluationParticipant eval = new EvaluationParticipant();
		Map<String, Boolean> normalizedAnswers = participantAnswerSet.getNormalizedAnswers();
		// Only answered questions are compared; 'unknown' rows never reach this map, so unanswered
		// questions neither gain nor cost points.
		for (String question : normalizedAnswers.keySet()) {
			boolean answer = normalizedAnswers.get(question);
			boolean solution = false;
			if (ltl)
				solution = ltlSol.getSolutionForNormalizedQuestion(question);
			else
				solution = reachabilitySol.getSolutionForNormalizedQuestion(question);

			if (answer != solution)
				eval.addWrongAnswers(participantAnswerSet.getOrigAnswerFromNormalizedID(question));
			else
				eval.addCorrectAnswer();
		}

		printCorrectionFile(eval, extractProblemName(solutionFile));
	}

	/**
	 * Takes the part of the file name before the first hyphen, e.g. "Problem1-solutions.txt" gives
	 * "Problem1"; a name without a hyphen is returned whole.
	 */
	private static String extractProblemName(File solutionFile) {
		String filename = solutionFile.getName();
		List<String> split = Splitter.on("-").splitToList(filename);
		return split.get(0);
	}

	private static void printCorrectionFile(EvaluationParticipant eval, String problemName) {
		int maxPoints = EvaluationParticipant.getMaxCorrectAnswers();
		int points = eval.getCorrectAnswers();
		int wrongAnswers = eval.getWrongAnswers();
		// Each mistake doubles the penalty: the cost is 2^(wrong-1), so 1 mistake costs 1 point
		// and 3 mistakes cost 4. The bound of 32 keeps the shift inside int range, and 32 or more
		// mistakes print no score at all.
		if (wrongAnswers < 32) {
			int costsOfWrongAnswers = 0;
			if (wrongAnswers > 0) {
				costsOfWrongAnswers = (1 << (wrongAnswers - 1));
			}
			points = points - costsOfWrongAnswers;
			System.out
					.print("You scored " + points + "/" + maxPoints + " points for " + problemName + ".");
			if (points == maxPoints)
				System.out.println("Congratulations!");
			if (wrongAnswers > 0) {
				System.out.println();
				// Adding the cost back recovers the raw count of correct answers for this
				// breakdown.
				System.out.println("You scored " + (points + costsOfWrongAnswers) + " points for correct answers"
						+ " and made " + wrongAnswers + " mistakes, which cost you " + (-1 * costsOfWrongAnswers)
						+ " points.");
				System.out.println("This results from the penalty 2 to the number of mistakes.");
				System.out.println();
				printMistakes(eval.getWrongAnswerStrings());
			}
		} else {
			System.out.println("You made more than 32 mistakes for " + problemName + ", which means you are out of "
					+ "the challenge! Please see your mistakes below.");
			System.out.println();
			printMistakes(eval.getWrongAnswerStrings());
		}
	}

	private static void printMistakes(List<String> mistakes) {
		System.out.println("Your wrong answers are:");
		for (String s : mistakes) {
			System.out.println(s);
		}
	}

	public static void main(String[] args) throws Exception {
		if (args.length < 2) {
			System.err.println(
					"Not enough arguments provided. Please forward your answers in csv format and the official solution file!");
			return;
		}
		File evalFile = new File(args[0]);
		File solutionFile = new File(args[1]);
		if (!evalFile.exists() || !solutionFile.exists()) {
			System.err.println("At least one if the files does not exist. Abort.");
			System.exit(0);
		}
		evaluate(evalFile, solutionFile);
	}

}
