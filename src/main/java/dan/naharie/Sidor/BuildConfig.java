package dan.naharie.Sidor;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
