/*
 * Callback of two kinds that passes this file to a.a_2.e on a jd.a_2 builder. Kind 0 adds it as
 * "logs" named logs.txt; any other kind adds it as "report" named proof_of_play.report, with
 * nd.c_2.e in the place where kind 0 passes null. Both kinds return w_2.a.
 */
package reports;

import eg.l_2;

import fg.k_2;

import java.io.File;

import nd.h;

import pf.w_2;

public final class ReportWriter implements l_2 {
    public final int kind;
    public final File file;

    public ReportWriter(File file, int i) {
        this.kind = i;
        this.file = file;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                jd.a_2 write = (jd.a_2) obj;
                a.a_2.e(write, "logs", this.file, null, "logs.txt", 20);
                break;
            default:
                jd.a_2 builder = (jd.a_2) obj;
                k_2.f(builder, "$this$create");
                h hashAlgorithm = nd.c_2.e;
                a.a_2.e(builder, "report", this.file, hashAlgorithm, "proof_of_play.report", 16);
                break;
        }
        return w_2.a;
    }
}
