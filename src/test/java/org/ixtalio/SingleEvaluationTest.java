/*
 * Drives each grader through its main method, as a user would, and checks its printed output
 * against expected text. Each test writes an answers CSV and a solution file into a fresh
 * temporary directory, runs the grader with the two file paths, and captures everything printed to
 * standard output and error. Parameterized tests run against both graders; the plain tests cover
 * how LTL answers are identified, where the two graders differ.
 */
package org.ixtalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import org.junit.jupiter.api.Named;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

/**
 * Runs both graders the way a user starts them, through main, and checks what they print.
 */
class SingleEvaluationTest {

    /**
     * Lets both graders' main methods, which may throw checked exceptions, be passed around as
     * method references.
     */
    interface Grader {
        void main(String[] args) throws Exception;
    }

    /**
     * Named gives each parameterized run a readable label in the test report.
     */
    static Stream<Named<Grader>> graders() {
        return Stream.of(
                Named.of("solutionevaluator", org.ixtalio.solutionevaluator.SingleEvaluation::main),
                Named.of("challengeevaluator", org.ixtalio.challengeevaluator.SingleEvaluation::main));
    }

    /**
     * Only errors 5 and 23 are reachable, so a "yes" for any other id counts as a mistake.
     */
    private static final String REACHABILITY = "Reachability problems\nerror_5 reachable\nerror_23 reachable\n";
    /**
     * Formula 0, (G a), is satisfied and formula 1, (F b), is not.
     */
    private static final String FORMULAS = "LTL problems\nFormula: (G a)\n\"always a\"\nFormula is satisfied.\n"
            + "Formula: (F b)\n\"eventually b\"\nFormula is not satisfied.\n";

    @TempDir
    Path dir;

    /**
     * The expected messages name Problem7, matching this solution file name.
     */
    private String grade(Grader grader, String answers, String solution) throws Exception {
        Path csv = Files.writeString(dir.resolve("answers.csv"), answers);
        Path solutionFile = Files.writeString(dir.resolve("Problem7-solution.txt"), solution);
        return run(grader, csv.toString(), solutionFile.toString());
    }

    /** Returns what the grader prints to standard output and standard error. */
    private static String run(Grader grader, String... args) throws Exception {
        // Both streams are kept so they can be put back after the grader runs.
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Error and output share one buffer, so messages on either stream appear in the returned
        // text in print order.
        System.setOut(new PrintStream(printed, true));
        System.setErr(new PrintStream(printed, true));
        try {
            grader.main(args);
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return printed.toString();
    }

    /**
     * The penalty is 2 to the power of one less than the mistake count: 1 mistake costs 1 and 3
     * cost 4. Points are the correct answers minus the penalty, for example 2 - 1 = 1.
     */
    private static String mistakes(int points, int correct, int wrong, int penalty, String... wrongLines) {
        return "You scored " + points + "/100 points for Problem7.\n"
                + "You scored " + correct + " points for correct answers and made " + wrong
                + " mistakes, which cost you " + -penalty + " points.\n"
                + "This results from the penalty 2 to the number of mistakes.\n\n"
                + "Your wrong answers are:\n" + String.join("\n", wrongLines) + "\n";
    }

    @ParameterizedTest
    @MethodSource("graders")
    void gradesReachabilityAnswers(Grader grader) throws Exception {
        // 5 yes is correct, 23 no is wrong, and 7 no is correct, giving 2 correct, 1 wrong and 1
        // point.
        String printed = grade(grader, "error_5,yes\n23,no\n7,no\n", REACHABILITY);
        assertEquals(mistakes(1, 2, 1, 1, "23,no"), printed);
        // a solution line holding only the error name
        assertEquals("You scored 1/100 points for Problem7.", grade(grader, "5,yes\n", "Reachability\nerror_5\n"));
    }

    @Test
    void solutionEvaluatorGradesLtlAnswersByNumberOrFormula() throws Exception {
        // Answer 0 picks (G a) by number and is correct; (F b) picked by formula text is wrong.
        String printed = grade(org.ixtalio.solutionevaluator.SingleEvaluation::main, "0,yes\n(F b),yes\n", FORMULAS);
        assertEquals(mistakes(0, 1, 1, 1, "(F b),yes"), printed);
    }

    @Test
    void challengeEvaluatorGradesLtlAnswersByNumber() throws Exception {
        // Here each formula is numbered by a "#n:" header line.
        String solution = "LTL problems\n#0: always a\n(G a)\nFormula is satisfied.\n"
                + "#1: eventually b\n(F b)\nFormula is not satisfied.\n";
        String printed = grade(org.ixtalio.challengeevaluator.SingleEvaluation::main, "0,yes\n1,yes\n", solution);
        assertEquals(mistakes(0, 1, 1, 1, "1,yes"), printed);
    }

    @ParameterizedTest
    @MethodSource("graders")
    void penaltyDoublesWithEachMistakeAndScoreCanGoNegative(Grader grader) throws Exception {
        // Three wrong yes answers and one correct no give 1 - 4 = -3.
        String printed = grade(grader, "0,yes\n1,yes\n2,yes\n3,no\n", REACHABILITY);
        assertEquals(mistakes(-3, 1, 3, 4, "0,yes", "1,yes", "2,yes"), printed);
    }

    @ParameterizedTest
    @MethodSource("graders")
    void thirtyTwoMistakesPutTheParticipantOut(Grader grader) throws Exception {
        // With nothing reachable, every one of these 32 yes answers is wrong.
        String answers = IntStream.range(0, 32).mapToObj(i -> i + ",yes\n").collect(Collectors.joining());
        String printed = grade(grader, answers, "Reachability, none reachable\n");
        assertTrue(printed.startsWith("You made more than 32 mistakes for Problem7, which means you are out"), printed);
        assertTrue(printed.endsWith("Your wrong answers are:\n" + answers), printed);
    }

    @ParameterizedTest
    @MethodSource("graders")
    void skipsUnknownAnswersAndReadsIdThenAnswerFromThreeColumns(Grader grader) throws Exception {
        // The id comes from the second column. "unknown" is skipped, and "YES" is read as yes, so
        // 4 is wrong. The whole original line is listed.
        String printed = grade(grader, "team,5,unknown\nteam,3,no\nteam,4,YES\n", REACHABILITY);
        assertEquals(mistakes(0, 1, 1, 1, "team,4,YES"), printed);
    }

    @ParameterizedTest
    @MethodSource("graders")
    void rejectsMalformedAnswerLines(Grader grader) {
        assertThrows(IllegalArgumentException.class, () -> grade(grader, "5,maybe\n", REACHABILITY));
        assertThrows(IllegalArgumentException.class, () -> grade(grader, "100,yes\n", REACHABILITY));
        // A line with a single column fails differently from a bad answer or an unknown id.
        assertThrows(IllegalStateException.class, () -> grade(grader, "5\n", REACHABILITY));
    }

    @Test
    void solutionEvaluatorRejectsFormulaTheSolutionDoesNotHold() {
        assertThrows(IllegalArgumentException.class,
                () -> grade(org.ixtalio.solutionevaluator.SingleEvaluation::main, "(X c),yes\n", FORMULAS));
    }

    @ParameterizedTest
    @MethodSource("graders")
    void fewerThanTwoArgumentsOnlyPrintsUsage(Grader grader) throws Exception {
        // Only one path is given.
        String printed = run(grader, "answers.csv");
        assertTrue(printed.startsWith("Not enough arguments provided."), printed);
    }
}
