package app.network.api;

import k.m0;

import o.a0.o_2;
import o.a0.w;
import o.a0.y;
import o.d_2;

/**
 * The only call takes the address to fetch as its sole argument.
 */
public interface PageApi {
    @o_2
    @w
    d_2<m0> fetchUrl(@y String url);
}
