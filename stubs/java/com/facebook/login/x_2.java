// Stand-in for a Runnable lambda class (obfuscated com.facebook.login.x_2) that re-sends a request to its owner on the right thread.
package com.facebook.login;

public class x_2 implements Runnable {
    public final int kind;
    public final Object owner, request;

    public x_2(int kind, Object owner, Object request) { this.kind = kind; this.owner = owner; this.request = request; }

    @Override
    public void run() {
        if (owner instanceof x.m0_2 && request instanceof t8.o_2) ((x.m0_2) owner).f((t8.o_2) request);
    }
}
