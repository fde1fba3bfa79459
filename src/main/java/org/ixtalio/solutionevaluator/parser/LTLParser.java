/*
 * Builds an LTL solution set from a text file whose first line names LTL, returning null for any
 * other header. Each line containing "Formula:" gives the formula text from index 8 on; the line
 * after it is skipped and the one after that decides the truth value.
 */
package org.ixtalio.solutionevaluator.parser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.ixtalio.solutionevaluator.answerSets.SolutionSetLTL;

public class LTLParser {

    public static SolutionSetLTL parse(File solutionsFile) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(solutionsFile)))) {
            String line = reader.readLine();
            if (!line.contains("LTL")) {
                return null;
            }
            SolutionSetLTL solSet = new SolutionSetLTL();
            int counter = 0;
            while ((line = reader.readLine()) != null) {
                String formula = null;
                if (line.contains("Formula:")) {
                    formula = line.substring(8).trim();
                    reader.readLine();
                    line = reader.readLine();
                    // Only a line starting with "Formula is satisfied" counts as true; any other
                    // text counts as false.
                    if (line.startsWith("Formula is satisfied")) {
                        solSet.addFormula(counter, true, formula);
                    } else {
                        solSet.addFormula(counter, false, formula);
                    }
                    counter++;
                }
            }
            return solSet;

        }
    }
}
