package net.LorraLia.ColoringGameForChristmas;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
