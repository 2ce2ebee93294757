package com.fentenor;

import net.bytebuddy.android.AndroidClassLoadingStrategy;

import java.io.File;

/**
 * Create FileClassLoadingStrategy.
 */
public class FileAbsListStrategyFactory implements AbsListStrategyFactory {

    /**
     * Each call returns a new strategy on the given directory.
     */
    public AndroidClassLoadingStrategy createStrategy(File file) {
        return new AndroidClassLoadingStrategy.Wrapping(file);
    }
}
