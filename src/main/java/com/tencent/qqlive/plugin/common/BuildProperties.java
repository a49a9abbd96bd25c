package com.tencent.qqlive.plugin.common;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The system's build properties, read from build.prop.
 */
public final class BuildProperties {
    private final Properties properties = new Properties();

    private BuildProperties() throws IOException {
        // Each instance reads the file anew from the system root directory. A missing or
        // unreadable file throws IOException out of newInstance, and try-with-resources closes the
        // stream either way.
        try (InputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
            properties.load(in);
        }
    }

    public static BuildProperties newInstance() throws IOException {
        return new BuildProperties();
    }

    public String getProperty(String name) {
        // Null when the property is absent.
        return properties.getProperty(name);
    }
}
