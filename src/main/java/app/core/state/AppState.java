package app.core.state;

/**
 * Flags of the current user, set by the login callbacks and the screens, read across the app.
 */
public class AppState {

    /** Own sex is "o" (female). */
    public static boolean isGirl;
    /** is_goddess == "2": a certified goddess. */
    public static boolean isGoddess;
    /** is_vip == "1", or the wallet's VIP status. */
    public static boolean isVip;
    /** Real-name certification passed. */
    public static boolean isCertified;
    public static boolean isLimited;
    public static boolean isReviewMode;
    public static boolean isOldMode;
    public static boolean enabled;
    public static boolean isP2P;
    public static boolean loggedIn;
    public static boolean isForeground;
    public static boolean girlDialogShown;
}
