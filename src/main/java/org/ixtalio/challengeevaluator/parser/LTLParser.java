/*
 * Reads an LTL solution file, returning null unless its first line mentions LTL. Each later line
 * containing "#" starts an entry: the number before the colon, with "#" removed, is the formula
 * ID, the next line is the formula, and the line after that counts as satisfied only if it begins
 * with "Formula is satisfied". Other lines are skipped.
 */
package org.ixtalio.challengeevaluator.parser;

import com.google.common.base.Splitter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

import org.ixtalio.challengeevaluator.answerSets.SolutionSetLTL;

public class LTLParser {

	public static SolutionSetLTL parse(File solutionsFile) throws IOException {
		try (BufferedReader reader = new BufferedReader(
				new InputStreamReader(new FileInputStream(solutionsFile)))) {
			String line = reader.readLine();
			if (line.contains("LTL")) {
				SolutionSetLTL solSet = new SolutionSetLTL();
				int id = 0;
				while ((line = reader.readLine()) != null) {
					String formula = null;
					if (line.contains("#")) {
						//we have a new formula
						List<String> numberAndDesc = Splitter.on(":").splitToList(line);
						id = Integer.parseInt(numberAndDesc.get(0).replace("#", ""));
						formula = reader.readLine();
						line = reader.readLine();
						if (line.startsWith("Formula is satisfied"))
							solSet.addFormula(id, true, formula);
						else
							solSet.addFormula(id, false, formula);
					}
				}
				return solSet;
			} else
				return null;
		}
	}

}
