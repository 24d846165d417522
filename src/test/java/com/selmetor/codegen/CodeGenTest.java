/*
 * Runs quaravik.Main end to end. System properties name the description XML and the output folder,
 * and the tests read the written sources back from the package path. The first test checks that
 * parameters, list parameters, the manager call and the response assertions appear, and that both
 * files compile against the test class path. The second writes a negative description in place and
 * checks that the generated test fails on success and checks no query values.
 */
package com.selmetor.codegen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.tools.ToolProvider;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CodeGenTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@After
	public void clear() {
		System.clearProperty("codegen.file");
		System.clearProperty("codegen.out");
	}

	private String generate(String description, String source) throws Exception {
		System.setProperty("codegen.file", description);
		System.setProperty("codegen.out", folder.getRoot().getPath());
		// Main is driven only through the two properties; the empty argument array carries
		// nothing.
		quaravik.Main.main(new String[0]);
		// The path joins the package com.test.codegen.generated as folders, so each description's
		// package must match it for the file to be found.
		return new String(Files.readAllBytes(new File(folder.getRoot(), "com/test/codegen/generated/" + source).toPath()), "UTF-8");
	}

	@Test
	public void writesOneCompilingClientPerEntry() throws Exception {
		String alert = generate(new File(getClass().getResource("/JunitTests.xml").toURI()).getPath(), "GetAlertTest.java");
		// A single generate call writes every entry in the description, so GetQuotesTest.java
		// already exists and is read directly.
		String quotes = new String(Files.readAllBytes(new File(folder.getRoot(), "com/test/codegen/generated/GetQuotesTest.java").toPath()), "UTF-8");

		assertTrue(alert.contains("map.put(GetAlertEnum.MESSAGEID, \"928\");"));
		assertTrue(alert.contains("AlertManager.INSTANCE.getAlert(false, callback, map);"));
		assertTrue(alert.contains("Assert.assertEquals(\"messageId\", \"928\", String.valueOf(response.getMessage().getMessageId()));"));
		// A list parameter goes into listMap through Arrays.asList, and the manager call then
		// takes listMap before map.
		assertTrue(quotes.contains("listMap.put(GetQuotesEnum.TICKER, Arrays.asList(\"IBM\", \"AMZN\"));"));
		assertTrue(quotes.contains("QuoteManager.INSTANCE.getQuotes(false, callback, listMap, map);"));

		File classes = folder.newFolder("classes");
		// Compiling with the test's own class path shows that the generated code matches the
		// manager, enum and response signatures; status 0 means no errors.
		int status = ToolProvider.getSystemJavaCompiler().run(null, null, null, "-nowarn", "-d", classes.getPath(),
				"-cp", System.getProperty("java.class.path"),
				new File(folder.getRoot(), "com/test/codegen/generated/GetAlertTest.java").getPath(),
				new File(folder.getRoot(), "com/test/codegen/generated/GetQuotesTest.java").getPath());
		assertEquals(0, status);
	}

	@Test
	public void aNegativeCaseFailsOnSuccessAndChecksNoQuery() throws Exception {
		File description = folder.newFile("negative.xml");
		// With positiveTestCase false, success is the failure, and the Query on userInfo.userId
		// must produce no getter chain.
		Files.write(description.toPath(), ("<JunitTests><package name=\"com.test.codegen.generated\" ref=\"gen\"/>"
				+ "<Junit methodName=\"login\" service=\"LoginManager\" servicePath=\"com.vallevik.login\" packageref=\"gen\""
				+ " async=\"true\" positiveTestCase=\"false\" javaDoc=\"No password.\"><inputParams>"
				+ "<param name=\"USER\" value=\"demo\" primitive=\"String\" type=\"LoginEnum\"/></inputParams>"
				+ "<outputObject name=\"LoginUserSSOResponse\" path=\"com.taldemex.login\">"
				+ "<Query name=\"user\" type=\"String\" value=\"demo\" queryString=\"userInfo.userId\"/></outputObject>"
				+ "</Junit></JunitTests>").getBytes("UTF-8"));
		// Expects the file to be named from the capitalised method name with Negative added.
		String login = generate(description.getPath(), "LoginNegativeTest.java");

		assertTrue(login.contains("Assert.fail(\"login succeeded\");"));
		assertFalse(login.contains("Assert.fail(\"login failed\");"));
		assertFalse(login.contains("getUserInfo"));
		// async true in the description becomes the first argument of the manager call.
		assertTrue(login.contains("LoginManager.INSTANCE.login(true, callback, map);"));
	}
}
