/*
 * Both lookups return null, so callers get no custom server addresses or host.
 */
package app.chat;

import com.netease.nimlib.sdk.ServerAddresses;

public class ServerConfig {

    public static ServerAddresses getServerAddresses() {

        return null;
    }

    public static String getServerHost() {


        return null;
    }
}
