package com.valvavo.report.hive.udf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DelimitUDFTest {

	@Test
	public void replacesEachDelimiterAndKeepsNull() {
		DelimitUDF udf = new DelimitUDF();
		assertEquals("a`b`c|d|e*f*g~h~i", udf.evaluate("a\u0001b\u0001c\u0002d\u0002e\u0003f\u0003g\u0004h\u0004i"));
		assertNull(udf.evaluate(null));
	}

}
