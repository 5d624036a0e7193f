/*
 * A shared stateless ChargeAdapter.ChargeListener; the private constructor keeps INSTANCE the only
 * object.
 */
package app.wallet.callback;

public final class EmptyChargeListener implements ChargeAdapter.ChargeListener {

    public static final EmptyChargeListener INSTANCE = new EmptyChargeListener();

    private EmptyChargeListener() {
    }
}
