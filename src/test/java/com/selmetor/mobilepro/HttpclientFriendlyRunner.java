/*
 * Robolectric runner that starts from the default instrumentation configuration for each test
 * method and adds one rule, so that classes in org.apache.http. and its subpackages are not
 * acquired by Robolectric's instrumenting class loader.
 */
package com.selmetor.mobilepro;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/** Loads org.apache.http.* from the httpclient/httpcore jars instead of android-all's older copies. */
public class HttpclientFriendlyRunner extends RobolectricTestRunner {
    public HttpclientFriendlyRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Building on super's configuration keeps every default rule. The trailing dot limits the
        // exclusion to that package and packages below it.
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.")
                .build();
    }
}
