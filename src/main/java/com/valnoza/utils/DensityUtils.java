package com.valnoza.utils;

/**
 * dp → px：CommonUtils 的另一个名字
 */
public class DensityUtils extends CommonUtils {
}
