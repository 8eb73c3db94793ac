package com.taltalin.trainee;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.Statement;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.SandboxTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric with the backend stand-in kept outside the sandboxes, so one server serves every test; each test's
 * screens end with it, as a process's screens end with the process.
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("com.taltalin.standin")
                // a class too: sandboxes are shared by equal configurations, and only classes count there
                .doNotAcquireClass("com.taltalin.standin.StandInServer").build();
    }

    @Override
    protected SandboxTestRunner.HelperTestRunner getHelperTestRunner(Class<?> bootstrappedTestClass) throws InitializationError {
        return new HelperTestRunner(bootstrappedTestClass) {
            @Override
            protected Statement methodBlock(FrameworkMethod method) {
                Statement test = super.methodBlock(method);
                return new Statement() {
                    @Override
                    public void evaluate() throws Throwable {
                        try {
                            test.evaluate();
                        } finally {
                            // AppTestSupport as the sandbox loaded it
                            bootstrappedTestClass.getClassLoader().loadClass(AppTestSupport.class.getName())
                                    .getMethod("endProcess").invoke(null);
                        }
                    }
                };
            }
        };
    }
}
