package app.callback;

/**
 * Lets the wallet host switch between the wallet view (true) and the VIP view (false).
 */
public interface MarkerInterface {
    void setUi(Boolean b);
}
