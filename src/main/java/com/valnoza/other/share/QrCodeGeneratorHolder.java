/*
 * Holds one QrCodeGenerator instance, created when this class initializes.
 */
package com.valnoza.other.share;

class QrCodeGeneratorHolder {
    final static QrCodeGenerator instance = new QrCodeGenerator();
}
