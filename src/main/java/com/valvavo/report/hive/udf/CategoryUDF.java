/*
 * Turns a Hive array of category path segments into one reporting category, using an INI mapping
 * read from the classpath resource categoryMapping.properties. Each evaluate call reloads that
 * mapping into the shared ini field before calling calculateCategory, which reads it. A null or
 * empty list yields "Brand" when a brand is given and "Others" otherwise.
 */
package com.valvavo.report.hive.udf;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.List;

import org.apache.hadoop.hive.ql.exec.Description;
import org.apache.hadoop.hive.ql.exec.UDF;
import org.ini4j.InvalidFileFormatException;
import org.ini4j.Profile;
import org.ini4j.Wini;

@Description(name = "derivecategory", value = "_FUNC_(category array) - From the input category list, returns the final category", extended = "Example:\n" + "  > SELECT derivecategory(category array) FROM src;")
public class CategoryUDF extends UDF {
	static final String OTHERS_CATEGORY = "Others";
	static final String BRAND_CATEGORY = "Brand";
	private Wini ini;

	public String evaluate(List<String> categories) throws InvalidFileFormatException, IOException, URISyntaxException {
		return evaluate(categories, null);
	}

	public String evaluate(List<String> categories, String brand) throws InvalidFileFormatException, IOException,
			URISyntaxException {

		try {
			// Runs before any lookup, so calculateCategory always sees a freshly loaded mapping.
			ini = new Wini(this.getClass().getResourceAsStream("categoryMapping.properties"));
		} catch (Exception e) {
			e.printStackTrace(System.err);
			throw new RuntimeException(e);
		}

		String derivedCategory = OTHERS_CATEGORY;

		// The brand is only consulted when the list is null or empty.
		if (categories != null && !categories.isEmpty()) {
			derivedCategory = calculateCategory(categories, 0);
		} else if (brand != null) {
			derivedCategory = BRAND_CATEGORY;
		}

		return derivedCategory;
	}

	// Walks the category list while the next entry is itself a section in the mapping,
	// then maps the following entry within the last matched section.
	private String calculateCategory(List<String> categories, int i) throws InvalidFileFormatException, IOException, URISyntaxException {
		String derivedCat = null;
		if (categories != null) {
			String category = "";
			derivedCat = OTHERS_CATEGORY;
			// The caller passes i=0 only for a non-empty list, so this get is within range.
			String segment = categories.get(i);
			i++;

			if (ini.containsKey(segment.toLowerCase())) {
				if (categories.size() > i) {
					category = categories.get(i);
				} else {
					// The list ends on a section name, so that section's "Others" entry is used.
					derivedCat = ini.get(segment.toLowerCase(), OTHERS_CATEGORY);
					return derivedCat;
				}

				// For ["a","b","x"] with sections a and b, "b" is itself a section, so the method
				// recurses at i=1 and maps "x" within section b.
				if (category != null && ini.containsKey(category.toLowerCase())) {
					derivedCat = calculateCategory(categories, i);
				} else {
					Profile.Section section = ini.get(segment.toLowerCase());
					if (section.containsKey(category)) {
						derivedCat = ini.get(segment.toLowerCase(), category);
					} else {
						derivedCat = ini.get(segment.toLowerCase(), OTHERS_CATEGORY);
					}
				}
			}

		}
		return derivedCat;
	}

}
