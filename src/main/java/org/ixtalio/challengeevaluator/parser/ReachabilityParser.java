/*
 * Reads a reachability solution file, returning null unless its first line mentions Reachability,
 * and marks as reachable each error label found at the start of a later line; labels never listed
 * stay unreachable.
 */
package org.ixtalio.challengeevaluator.parser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.ixtalio.challengeevaluator.answerSets.SolutionSetReachability;

public class ReachabilityParser {

	public static SolutionSetReachability parse(File solutionsFile) throws IOException {
		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(new FileInputStream(solutionsFile)))) {
			String line = reader.readLine();
			if (line.contains("Reachability")) {
				SolutionSetReachability solSet = new SolutionSetReachability();
				while ((line = reader.readLine()) != null) {
					if (line.contains("error_")) {
						// The error name must begin the line within 8 characters, e.g. "error_5
						// ..." gives "error_5". A shorter line is taken whole.
						String reachableError = line.substring(0, Math.min(8, line.length()));
						reachableError = reachableError.trim();
						// A trimmed prefix that is not "error_" plus one or two digits is silently
						// dropped by updateReachability.
						solSet.updateReachability(reachableError, true);
					}
				}
				return solSet;
			} else
				return null;
		}
	}

}
