package com.dralanor.compose.utils;

public final class R {
    private R() { }
}
