package com.fentenor;

import java.io.File;

/**
 * Create FileClassLoadingStrategy for recycler adapters.
 */
public class FileRecyclerStrategyFactory implements RecyclerStrategyFactory {

    /**
     * Each call returns a new strategy on the given directory.
     */
    public FileClassLoadingStrategy createStrategy(File file) {
        return new FileClassLoadingStrategyImpl(file);
    }
}
