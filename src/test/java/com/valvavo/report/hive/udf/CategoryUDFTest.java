/*
 * Checks that CategoryUDF maps a category path to a report label, expecting a direct key match, a
 * nested section, a section's own fallback, a global "Others", and "Brand" when only a brand is
 * given.
 */
package com.valvavo.report.hive.udf;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import java.util.Collections;

import org.junit.Test;

public class CategoryUDFTest {

	/**
	 * JUnit 4 makes a fresh test object per test method, so each test gets its own udf.
	 */
	private final CategoryUDF udf = new CategoryUDF();

	@Test
	public void mapsByKeyAndDescendsIntoNestedSection() throws Exception {
		assertEquals("Computers", udf.evaluate(asList("Electronics", "Laptops")));
		assertEquals("Mobile Accessories", udf.evaluate(asList("Electronics", "Mobiles", "Accessories")));
	}

	@Test
	public void fallsBackToSectionOthersThenToOthers() throws Exception {
		assertEquals("Electronics", udf.evaluate(asList("Electronics", "Cameras")));
		assertEquals("Home", udf.evaluate(asList("Home")));
		// No level of this path matches, so the global "Others" is expected.
		assertEquals("Others", udf.evaluate(asList("Toys", "Lego")));
	}

	@Test
	public void brandOnlyWithoutCategories() throws Exception {
		assertEquals("Brand", udf.evaluate(Collections.<String>emptyList(), "Acme"));
		// Null categories are expected to behave like an empty list.
		assertEquals("Brand", udf.evaluate(null, "Acme"));
		assertEquals("Others", udf.evaluate(null, null));
	}

}
