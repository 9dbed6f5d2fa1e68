package eu.jaldavel.android.childrenPiano;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
