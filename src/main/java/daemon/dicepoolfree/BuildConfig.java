package daemon.dicepoolfree;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
