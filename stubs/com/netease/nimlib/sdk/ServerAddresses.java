// Stands in for the IM SDK's private-server addresses: the in-memory server of this process needs none.
package com.netease.nimlib.sdk;

public class ServerAddresses {
}
