package app.update2;

public final class UpdateGuard {

    // Always reports that nothing is blocked.
    public static boolean isBlocked(AppUpdater.PathCallback callback) {
        return false;
    }
}
