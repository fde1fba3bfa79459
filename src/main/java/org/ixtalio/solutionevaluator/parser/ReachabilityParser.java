package org.ixtalio.solutionevaluator.parser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.ixtalio.solutionevaluator.answerSets.SolutionSetReachability;

public class ReachabilityParser {

    /**
     * Returns null when the first line lacks "Reachability".
     */
    public static SolutionSetReachability parse(File solutionsFile) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(solutionsFile)))) {
            String line = reader.readLine();
            if (!line.contains("Reachability")) {
                return null;
            }
            SolutionSetReachability solSet = new SolutionSetReachability();
            while ((line = reader.readLine()) != null) {
                if (line.contains("error_")) {
                    // Takes the first 8 characters and trims them, so "error_5 ..." gives
                    // "error_5". A matching line shorter than 8 characters is taken whole. Every
                    // listed error is marked reachable.
                    String reachableError = line.substring(0, Math.min(8, line.length()));
                    // do not handle unreachable errors for now
                    reachableError = reachableError.trim();
                    solSet.updateReachability(reachableError, true);
                }
            }
            return solSet;

        }
    }
}
