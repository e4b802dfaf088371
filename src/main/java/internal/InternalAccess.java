/*
 * Declares hooks into OkHttp's connection pool and header builder internals, which are reached
 * through one static instance.
 */
package internal;

import java.net.Socket;

import okhttp3.Address;
import okhttp3.ConnectionPool;
import okhttp3.Headers;
import okhttp3.Route;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.StreamAllocation;

public abstract class InternalAccess {
    /**
     * This is null until an implementation is assigned here, so calls through it need that
     * assignment first.
     */
    public static InternalAccess instance;

    public abstract void addHeaderLenient(Headers.Builder builder, String name, String value);

    public abstract RealConnection get(ConnectionPool connectionPool, Address address,
                                  StreamAllocation streamAllocation, Route route);

    public abstract Socket deduplicate(ConnectionPool connectionPool, Address address, StreamAllocation streamAllocation);
}
