package com.mitavik.serialsdk;

public final class R {
}
