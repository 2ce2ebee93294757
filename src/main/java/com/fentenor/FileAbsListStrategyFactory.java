package com.fentenor;

import java.io.File;

/**
 * Create FileClassLoadingStrategy.
 */
public class FileAbsListStrategyFactory implements AbsListStrategyFactory {

    /**
     * Each call returns a new strategy on the given directory.
     */
    public FileClassLoadingStrategy createStrategy(File file) {
        return new FileClassLoadingStrategyImpl(file);
    }
}
