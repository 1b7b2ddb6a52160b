/*
 * Loads the build properties from a fixed classpath resource instead of the default, so tests
 * under this runner see that app's package, manifest and resources.
 */
package com.u8.sdk;

import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/** Runs tests as the huawei channel's app: the second apk that the build makes for com.pritatec.rich.huawei. */
public class HuaweiTestRunner extends RobolectricTestRunner {

    public HuaweiTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Properties getBuildSystemApiProperties() {
        Properties properties = new Properties();
        try (InputStream in = getClass().getResourceAsStream("/com/android/tools/huawei_test_config.properties")) {
            // A missing resource gives a null stream, which load rejects with
            // NullPointerException; a read error becomes UncheckedIOException.
            properties.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return properties;
    }
}
