/*
 * Turns an XML test description into Java test-client sources. GenerateCodeGenClientCode
 * unmarshals the JunitTests document with JAXB. For each Junit entry it resolves the package
 * through the entry's package ref, derives a class name and writes the text that clientCode
 * returns. clientCode collects imports in a sorted set and turns the entry's params into HashMap
 * fill-in statements and the service call. It also builds the callback body, which checks each
 * query of the output object through the getter chain from getters.
 */
package com.selmetor.codegen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;

import javax.xml.bind.JAXBContext;

import com.junit.Junit;
import com.junit.JunitTests;
import com.junit.ListParam;
import com.junit.Package;
import com.junit.Param;
import com.junit.Query;

/**
 * Writes the client test code described by a JUnit test description (the com.junit model), in the
 * shape of the clients in com.test.codegen: for each Junit entry one class whose main calls
 * service.methodName with the entry's params and checks the reply in the callback.
 */
public class CodeGen {

	/**
	 * Reads the description named by the system property codegen.file (JunitTests.xml in the
	 * working directory by default) and writes one source file per Junit entry under the folder
	 * named by codegen.out (target/codegen by default).
	 */
	public static void GenerateCodeGenClientCode() throws Exception {
		File file = new File(System.getProperty("codegen.file", "JunitTests.xml"));
		File out = new File(System.getProperty("codegen.out", "target/codegen"));
		JunitTests tests = (JunitTests) JAXBContext.newInstance(JunitTests.class).createUnmarshaller().unmarshal(file);

		for (Junit junit : tests.getJunit()) {
			String packageName = null;
			// The loop has no break, so when two packages share a ref, the last one in the
			// document wins.
			for (Package p : tests.getPackage()) {
				if (p.getRef().equals(junit.getPackageref())) {
					packageName = p.getName();
				}
			}
			// An entry whose ref matches no package stops the whole run, and the files already
			// written for earlier entries stay on disk.
			if (packageName == null) {
				throw new IllegalArgumentException("No package with ref " + junit.getPackageref());
			}
			// Only the first letter is upper-cased: methodName getQuote gives GetQuoteTest, or
			// GetQuoteNegativeTest for a negative case. An empty method name throws
			// StringIndexOutOfBoundsException. Two entries with the same method name and polarity
			// in one package map to the same file, and the later one overwrites it.
			String className = Character.toUpperCase(junit.getMethodName().charAt(0))
					+ junit.getMethodName().substring(1) + (junit.isPositiveTestCase() ? "Test" : "NegativeTest");

			// Package com.a.b becomes out/com/a/b. The result of mkdirs is ignored, so a folder
			// that cannot be made surfaces as a FileNotFoundException from the stream below.
			File dir = new File(out, packageName.replace('.', File.separatorChar));
			dir.mkdirs();
			File source = new File(dir, className + ".java");
			// The file is created, and truncated, as soon as the stream opens. If clientCode then
			// throws, finally still closes the writer and the file is left empty.
			Writer writer = new OutputStreamWriter(new FileOutputStream(source), "UTF-8");
			try {
				writer.write(clientCode(packageName, className, junit));
			} finally {
				writer.close();
			}
			System.out.println("Wrote " + source);
		}
	}

	/**
	 * The source of one client: a callback that fails on the unexpected outcome and, for a positive
	 * case, compares each query of the output object with its value; then the param maps and the
	 * manager call.
	 */
	static String clientCode(String packageName, String className, Junit junit) {
		String servicePath = junit.getServicePath();
		// The TreeSet drops duplicate imports and keeps them in alphabetical order for the
		// generated import block.
		TreeSet<String> imports = new TreeSet<String>();
		imports.add("com.taldemex.async.AsyncCallback");
		imports.add("java.util.HashMap");
		imports.add("java.util.List");
		imports.add("junit.framework.Assert");
		imports.add(servicePath + "." + junit.getService());

		// List params with the same name go into one list, in document order.
		Map<String, String> lists = new LinkedHashMap<String, String>();
		// enumType ends as the type of the last param seen, with plain params read after list
		// params. Both generated maps are keyed by this single type.
		String enumType = null;
		for (ListParam listParam : junit.getInputParams().getListParam()) {
			Param param = listParam.getParam();
			enumType = param.getType();
			// The key is the generated map-key expression Type.NAME. Two list params with the same
			// type and name and values A and B accumulate into "A", "B" under one key.
			String key = param.getType() + "." + param.getName();
			String values = lists.get(key);
			lists.put(key, (values == null ? "" : values + ", ") + "\"" + param.getValue() + "\"");
		}
		for (Param param : junit.getInputParams().getParam()) {
			enumType = param.getType();
		}

		StringBuilder calls = new StringBuilder();
		// The generated call's arguments are the async flag, then callback, then listMap when
		// there are list params, then map when there is any param at all.
		String args = junit.isAsync() + ", callback";
		if (!lists.isEmpty()) {
			imports.add("java.util.Arrays");
			calls.append("\t\tHashMap<" + enumType + ", List<String>> listMap = new HashMap<" + enumType
					+ ", List<String>>();\n");
			for (Map.Entry<String, String> list : lists.entrySet()) {
				calls.append("\t\tlistMap.put(" + list.getKey() + ", Arrays.asList(" + list.getValue() + "));\n");
			}
			args += ", listMap";
		}
		if (enumType != null) {
			// enumType is non-null whenever any param exists. So a case with only list params
			// still declares and passes an empty map, giving arguments like true, callback,
			// listMap, map.
			imports.add(servicePath + "." + enumType);
			calls.append("\t\tHashMap<" + enumType + ", String> map = new HashMap<" + enumType + ", String>();\n");
			for (Param param : junit.getInputParams().getParam()) {
				imports.add(servicePath + "." + param.getType());
				calls.append("\t\tmap.put(" + param.getType() + "." + param.getName() + ", \"" + param.getValue() + "\");\n");
			}
			args += ", map";
		}
		calls.append("\t\t" + junit.getService() + ".INSTANCE." + junit.getMethodName() + "(" + args + ");\n");

		StringBuilder onSuccess = new StringBuilder();
		// In a positive case the result is cast to the output class and each query is asserted. In
		// a negative case any success fails the test.
		if (junit.isPositiveTestCase()) {
			String output = junit.getOutputObject().getName();
			imports.add(junit.getOutputObject().getPath() + "." + output);
			onSuccess.append("\t\t\t\t" + output + " response = (" + output + ") result;\n");
			for (Query query : junit.getOutputObject().getQuery()) {
				// Both sides are compared as text, the expected value quoted and the actual value
				// passed through String.valueOf. So a query value 12 matches either an int 12 or a
				// String "12".
				onSuccess.append("\t\t\t\tAssert.assertEquals(\"" + query.getName() + "\", \"" + query.getValue()
						+ "\", String.valueOf(response" + getters(query) + "));\n");
			}
		} else {
			onSuccess.append("\t\t\t\tAssert.fail(\"" + junit.getMethodName() + " succeeded\");\n");
		}

		StringBuilder code = new StringBuilder();
		code.append("package " + packageName + ";\n\n");
		for (String name : imports) {
			code.append("import " + name + ";\n");
		}
		// The entry's javadoc text is inserted verbatim into the generated class comment.
		code.append("\n/**\n * " + junit.getJavaDoc() + "\n */\n");
		code.append("public class " + className + " {\n\n");
		code.append("\tpublic static void main(String... args) {\n\n");
		code.append("\t\tAsyncCallback callback = new AsyncCallback() {\n");
		code.append("\t\t\tpublic void onFailure(List errorList) {\n");
		code.append("\t\t\t\tSystem.out.println(\"onFailure\");\n");
		code.append("\t\t\t\tSystem.out.println(errorList);\n");
		// Only a positive case fails in onFailure; for a negative case a failure is the expected
		// outcome and is just printed.
		if (junit.isPositiveTestCase()) {
			code.append("\t\t\t\tAssert.fail(\"" + junit.getMethodName() + " failed\");\n");
		}
		code.append("\t\t\t}\n\n");
		code.append("\t\t\tpublic void onSuccess(Object result, List errorList) {\n");
		code.append("\t\t\t\tSystem.out.println(\"onSuccess\");\n");
		code.append(onSuccess);
		code.append("\t\t\t}\n");
		code.append("\t\t};\n\n");
		code.append(calls);
		code.append("\t}\n\n}\n");
		return code.toString();
	}

	/**
	 * The getter chain of a query's dotted property path, e.g. userInfo.accountId gives
	 * .getUserInfo().getAccountId(); the last property of a boolean query is read with is.
	 */
	private static String getters(Query query) {
		// The split is on a literal dot. A boolean query userInfo.active gives
		// .getUserInfo().isActive(), and a path without dots gives a single getter. An empty
		// segment, as in a..b, throws at charAt(0).
		String[] properties = query.getQueryString().split("\\.");
		StringBuilder chain = new StringBuilder();
		for (int i = 0; i < properties.length; i++) {
			boolean last = i == properties.length - 1;
			String prefix = last && query.getType().equalsIgnoreCase("boolean") ? "is" : "get";
			chain.append("." + prefix + Character.toUpperCase(properties[i].charAt(0)) + properties[i].substring(1) + "()");
		}
		return chain.toString();
	}
}
