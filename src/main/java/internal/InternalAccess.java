package internal;

import c5.f_2;

import java.net.Socket;

import z4.b0_2;
import z4.h_2;
import z4.q_2;

/**
 * These abstract hooks are reached through the static instance, which is null until assigned.
 */
public abstract class InternalAccess {
    public static InternalAccess instance;

    public abstract void addHeaderLenient(q_2.a_2 builder, String name, String value);

    public abstract c5.c newCodec(h_2 connectionPool, z4.a_2 address,
                                  f_2 streamAllocation, b0_2 response);

    public abstract Socket openSocket(h_2 connectionPool, z4.a_2 address, f_2 streamAllocation);
}
