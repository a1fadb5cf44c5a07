package com.quanebex.app;

public final class BuildConfig {
}
