package com.qiyukf.unicorn;

public final class R {
}
