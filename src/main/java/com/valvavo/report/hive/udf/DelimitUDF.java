package com.valvavo.report.hive.udf;

import org.apache.hadoop.hive.ql.exec.Description;
import org.apache.hadoop.hive.ql.exec.UDF;

@Description(name = "output", value = "Removes the unicode characters")
public class DelimitUDF extends UDF {

	public String evaluate(String input) {

		if (input == null) {
			return null;
		}

		String output = input.replaceAll("\u0001", "`");

		output = output.replaceAll("\u0002", "|");
		output = output.replaceAll("\u0003", "*");
		output = output.replaceAll("\u0004", "~");

		return output;

	}

}
