package com.google.gson.d;

import com.google.gson.b.a.h;
import com.google.gson.b.w;

import java.io.IOException;

/**
 * Only 13, 12 and 14 are accepted in a; each is rewritten in place to 9, 8 and 10, and any other
 * value throws.
 */
final class b_2
    extends w {

    @Override
    public void a(final a_2 in) throws IOException {
        if (in instanceof h) {
            ((h) in).o();
        } else {
            int p = in.a;
            // Zero is replaced by r() before the checks below.
            if (p == 0) {
                p = in.r();
            }

            if (p == 13) {
                in.a = 9;
            } else if (p == 12) {
                in.a = 8;
            } else if (p == 14) {
                in.a = 10;
            } else {
                throw new IllegalStateException("Expected a name but was "
                    + in.f()
                    + in.x());
            }
        }
    }
}
