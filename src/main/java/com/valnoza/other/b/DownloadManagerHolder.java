/*
 * Holds the single DownloadManager, created when this class first initializes.
 */
package com.valnoza.other.b;

class DownloadManagerHolder {
    static final DownloadManager instance = new DownloadManager();
}
