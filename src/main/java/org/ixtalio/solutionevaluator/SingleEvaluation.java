/*
 * Grades one participant's CSV answers against a solution file and prints a score report to
 * standard output. The solution file is handed to both solution parsers; the one whose header
 * matches returns a set and the other returns null, which decides whether answers are read as LTL
 * or reachability questions. Each normalized answer is compared with the solution for the same key
 * and tallied, then the tally is turned into points with a penalty that doubles with each further
 * mistake.
 */
package org.ixtalio.solutionevaluator;

import com.google.common.base.Splitter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.ixtalio.solutionevaluator.answerSets.ParticipantAnswerSet;
import org.ixtalio.solutionevaluator.answerSets.SolutionSetLTL;
import org.ixtalio.solutionevaluator.answerSets.SolutionSetReachability;
import org.ixtalio.solutionevaluator.parser.EvalParser;
import org.ixtalio.solutionevaluator.parser.LTLParser;
import org.ixtalio.solutionevaluator.parser.ReachabilityParser;

public class SingleEvaluation {


    public static void evaluate(File csvFile, File solutionFile) throws IOException, FileNotFoundException {
        //read solution file
        SolutionSetReachability reachabilitySol = ReachabilityParser.parse(solutionFile);
        SolutionSetLTL ltlSol = LTLParser.parse(solutionFile);


        // read participant answers
        boolean ltl = true;

        // A reachability set means the file's header named reachability; otherwise the LTL path is
        // taken.
        if (reachabilitySol != null) {
            ltl = false;
        }

        EvalParser parser = new EvalParser(ltl, ltlSol);
        ParticipantAnswerSet participantAnswerSet = parser.parse(csvFile);

        // correct participant solution file and create correction file

        EvaluationParticipant eval = new EvaluationParticipant();

        Map<String, Boolean> normalizedAnswers = participantAnswerSet.getNormalizedAnswers();
        // Keys are the normalized IDs produced by the parser, so they match the keys of the chosen
        // solution set.
        for (String question : normalizedAnswers.keySet()) {
            final boolean answer = normalizedAnswers.get(question);
            boolean solution = false;
            if (ltl) {
                solution = ltlSol.getSolutionForNormalizedQuestion(question);
            } else {
                solution = reachabilitySol.getSolutionForNormalizedQuestion(question);
            }

            if (answer != solution) {
                // The raw CSV line, not the normalized key, is stored so the report shows what the
                // participant wrote.
                eval.addWrongAnswers(participantAnswerSet.getOrigAnswerFromNormalizedID(question));
            } else {
                eval.addCorrectAnswer();
            }
        }

        printCorrectionFile(eval, extractProblemName(solutionFile));
    }

    private static String extractProblemName(File solutionFile) {
        String filename = solutionFile.getName();
        // The problem name is everything before the first hyphen, e.g. "p1-solution.txt" gives
        // "p1"; a name without a hyphen is returned whole.
        List<String> split = Splitter.on("-").splitToList(filename);
        return split.get(0);
    }

    private static void printCorrectionFile(EvaluationParticipant eval, String problemName) {
        int maxPoints = EvaluationParticipant.getMaxCorrectAnswers();
        int points = eval.getCorrectAnswers();
        int wrongAnswers = eval.getWrongAnswers();
        // Thirty-two or more mistakes skip scoring, which also keeps the shift below bit 31 of an
        // int.
        if (wrongAnswers < 32) {
            int costsOfWrongAnswers = 0;
            if (wrongAnswers > 0) {
                // Subtraction binds tighter than the shift, so the cost is 2^(n-1): one mistake
                // costs 1, three cost 4, five cost 16.
                costsOfWrongAnswers = 1 << wrongAnswers - 1;
            }

            points -= costsOfWrongAnswers;

            // messages
            System.out.print("You scored " + points +"/" + maxPoints + " points for " + problemName + ".");
            if (points == maxPoints) {
                System.out.println("Congratulations!");
            }

            if (wrongAnswers > 0) {
                System.out.println();
                System.out.println("You scored " + (points + costsOfWrongAnswers) +" points for correct answers" +
                " and made " + wrongAnswers  + " mistakes, which cost you " + -1 * costsOfWrongAnswers + " points.");
                System.out.println("This results from the penalty 2 to the number of mistakes.");
                System.out.println();
                printMistakes(eval.getWrongAnswerStrings());
            }
        } else {
            System.out.println("You made more than 32 mistakes for " + problemName + ", which means you are out of " +
            "the challenge! Please see your mistakes below.");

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
            System.err.println("Not enough arguments provided. Please forward your answers in csv format and the" +
                    " official solution file!");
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
